package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements Runnable, View.OnClickListener {

	boolean moving;     // 円が移動中かのフラグ
	boolean gameOver, g_moving;   // ゲームオーバーのフラグ
	boolean gameClear;  // ゲームクリアのフラグ

	float kariCurrmPosX, kariCurrmPosY;
	float puck_Diameter;  //puckに関する変数
	int quantity, stageNum, shape1, shape2, ENDING;
	int movingBobaLife, remainingNum, NUM_REMAININGMOVEBOBA, LevNum, courtSize, breakNum;
	int totalScore;

	Boolean atari, contactBalls, awaAttackEffect, GameResult;


	protected class FieldView extends FrameLayout {

		float dT2, dT2_1, dT2_2;
		int puckWidthPix, puckHeightPix;
		Boolean point1;


		class ParticleSystem implements OnTouchListener {

			float dT3 = 0;
			boolean squareCollision = false;



			/**
			 * The bounds checks run first, so the positions read below are already limited. Which
			 * check is used depends on the life code and, for moving bubbles, on courtSize.
			 */
			public void atariCheck(float d_MAX_X, float d_MAX_Y, Particle p1,
								   Particle p2, float NEW_DT_LIM) {

				if (p2.life == 1020 || p2.life == 1021) {
					p2.puck_LimitHantei();
				} else if (p2.life == 20020) {
					p2.guardian_LimitHantei();
				} else if (p2.life >= 1000 && p2.life <= movingBobaLife) {
					if (courtSize == 0) {
						p2.ball_LimitHantei();
					} else {
						p2.puck_LimitHantei();
					}
				}
				if (p1.life == 20001) {
					p1.stick1_LimitHantei();
				} else if (p1.life == 20020) {
					p1.guardian_LimitHantei();
				} else if (p1.life >= 1000 && p1.life <= movingBobaLife) {
					if (courtSize == 0) {
						p1.ball_LimitHantei();
					} else {
						p1.puck_LimitHantei();
					}
				} else if (p1.life == 1020 || p1.life == 1021) {
					p1.puck_LimitHantei();
				}

				float curr_mPosX = p2.mPosX;
				float curr_mPosY = p2.mPosY;
				float next_mPosX = p1.mPosX;
				float next_mPosY = p1.mPosY;


				// 四角とpuckの跳ね返り設定。四角の場合はp1の位置を仮の接触位置に置き換える。
				if (shape1 == 1 && p1.life == 20001 || shape2 == 1 && p1.life == 20020 && stageNum >= 200) {
					squareAtariCheck(d_MAX_X, d_MAX_Y, p1, p2, NEW_DT_LIM);

					next_mPosX = kariCurrmPosX;
					next_mPosY = kariCurrmPosY;
				}

				// p1から見たp2の相対速度。
				float p2_0VelX;
				float p2_0VelY;
				// While the stick or guardian is moving, only p2's velocity counts. Otherwise the
				// two velocities are combined.
				if (p1.life == 20001 && moving) {
					p2_0VelX = -1 * p2.mVelX;
					p2_0VelY = -1 * p2.mVelY;
				} else if (p1.life == 20020 && g_moving) {
					p2_0VelX = -1 * p2.mVelX;
					p2_0VelY = -1 * p2.mVelY;
				} else if (p2.life == 20020 && g_moving) {
					p2_0VelX = p1.mVelX;
					p2_0VelY = p1.mVelY;
				} else {
					p2_0VelX = -1 * p2.mVelX + p1.mVelX;
					p2_0VelY = -1 * p2.mVelY + p1.mVelY;
				}

				float dx = curr_mPosX - next_mPosX;
				float dy = curr_mPosY - next_mPosY;
				float p2_0Radius = p1.mRadius + p2.mRadius;
				if (shape1 == 1 && p1.life == 20001 || shape2 == 1 && p1.life == 20020 && stageNum >= 200) {
					p2_0Radius = p2.mRadius;   // 四角は半径として0とする。
				}

				// 二次関数の根を求める過程。
				float bx = p2_0VelX * dx;
				float by = p2_0VelY * dy;
				float C = p2_0VelX * p2_0VelX + p2_0VelY * p2_0VelY;
				float dist2 = dx * dx + dy * dy;
				float r2 = p2_0Radius * p2_0Radius;
				// Expands to (bx+by)² - (dist2-r2)*C, the discriminant for the distance equalling
				// the radius sum. Example: dx=3, dy=0, relative velocity (-1,0), radius sum 1
				// gives bx=-3, C=1 and discriminant 9-8=1, so the roots below are 2 and 4.
				float discriminant = bx * bx + bx * by + (bx + by) * by - (dist2 - r2) * C;

				// A negative discriminant makes this NaN, but the value is read only inside the
				// discriminant >= 0 branch.
				float sq_discri = (float) Math.sqrt(discriminant);

				// After a square contact, p2 is advanced by 1.25 times dT3, capped at NEW_DT_LIM.
				// For example, dT3=0.4 with a limit of 0.45 gives 0.5, capped to 0.45. dT3 is then
				// cleared so it is not applied again.
				if (squareCollision) {   // Square_Atariが設定済み
					squareCollision = false;

					dT3 = dT3 * 1.25f;

					if (dT3 >= NEW_DT_LIM) {
						dT3 = NEW_DT_LIM;
					}

					p2.computePhysics(d_MAX_X, d_MAX_Y, dT3);

					dT3 = 0;
				}


				// With zero relative velocity C is 0 and both roots are 0/0 = NaN. The time test
				// then fails, so only the overlap branch can report contact.
				if (discriminant >= 0) {
					float negB = -1 * p2_0VelX * dx - by;
					dT2_1 = (negB - sq_discri) / C;
					dT2_2 = (negB + sq_discri) / C;

					// The squared test accepts the larger root whether it lies up to NEW_DT_LIM
					// ahead or behind. A negative root is clamped to 0, so no step back is made.
					if (dT2_2 * dT2_2 <= NEW_DT_LIM * NEW_DT_LIM * 1f * 1f) {
						atari = true;

						contactBalls = true;

						if (dT2_2 >= 0) {
							dT2 = dT2_2;
						} else {
							dT2 = 0;
						}

						// 接触時刻まで位置を戻す。
						if((p1.life == 20001 || p1.life == 20020)
								&& (p2.life >= 1000 && p2.life <= 1021)) {
							// A negative step backs the ball up to the contact time. The stick or
							// guardian itself is not moved.
							p2.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);

						} else if ((p1.life >= 1000 && p1.life <= 1021)
								&& (p2.life >= 1000 && p2.life <= 1021)) {
							p1.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);
							p2.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);

						} else if (p1.life >= 1000 && p1.life <= 1021
								&& (p2.life <= 10 || p2.life >= 10000)) {
							p1.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);

						}


					} else if (dist2 <= r2) {   // すでに重なっている場合。
						atari = true;

						contactBalls = true;
						float velX = p2.mVelX;
						float velY = p2.mVelY;
						float ex = next_mPosX - curr_mPosX;
						float ey = next_mPosY - curr_mPosY;

						if ((p1.life >= 1000 && p1.life <= 1021) && (p2.life == 1020)) {
							velX = p1.mVelX; velY = p1.mVelY;
							ex = -ex; ey = -ey;
						} else if ((p1.life >= 1000 && p1.life <= 1021)
								&& (p2.life <= 10 || p2.life >= 10000)) {
							velX = p1.mVelX; velY = p1.mVelY;
							ex = -ex; ey = -ey;
						}
						float c = (velX * velX) + (velY * velY);
						float vy = velY * ey;
						float b = ex * velX + vy;

						float triang = (b * b) - (ex * ex + ey * ey - r2) * c;
						float sqr_p2 = (float) Math.sqrt(triang);

						if (triang >= 0) {
							float negB2 = -1 * ex * velX - vy;
							float p2_0X1 = (negB2 - sqr_p2) / c;
							float p2_0X2 = (negB2 + sqr_p2) / c;

							float dT2_p2 = 0;

							// The rewind uses X1 only when its magnitude is no larger than X2's.
							// Otherwise dT2_p2 stays 0 and nothing moves.
							if (p2_0X1 * p2_0X1 <= p2_0X2 * p2_0X2) {
								dT2_p2 = p2_0X1;
							}

							if ((p1.life == 20001 || p1.life == 20020)
									&& (p2.life >= 1000 && p2.life <= 1021)) {
								p2.computePhysics(d_MAX_X, d_MAX_Y, -1 * dT2_p2);
							} else if ((p1.life >= 1000 && p1.life <= movingBobaLife)
									&& (p2.life >= 1000 && p2.life <= movingBobaLife)) {
								// Two overlapping moving bubbles get no bounce.
								contactBalls = false;
							} else if ((p1.life >= 1000 && p1.life <= movingBobaLife
									|| p1.life == 1021) && (p2.life == 1020)) {
								p1.computePhysics(d_MAX_X, d_MAX_Y, -1 * dT2_p2);
								point1 = true;
							}  else if (p1.life >= 1000 && p1.life <= 1021
									&& (p2.life <= 10 || p2.life >= 10000)) {
								p1.computePhysics(d_MAX_X, d_MAX_Y, -1 * dT2_p2);
							}

						} else {
							dT2 = 0;
						}

					}  else {
						dT2 = 0;
					}

				} else {
					dT2 = 0;

					contactBalls = false;
				}


				if (contactBalls) {
					p1.BallHanekaeri(p1, p2);

					// Counts change only before a result exists, or when ENDING is 1.
					if (!GameResult || ENDING == 1) {

						// A puck hit takes a target from life 1 to 0 (broken) or from 10 to 9 (one
						// remaining lost).
						if ((p1.life == 1020) && (p2.life <= 10)) {
							p2.life--;
							if (p2.life == 0) {
								if(!GameResult && stageNum < 200) {
									totalScore = totalScore + p2.score; }
								if (stageNum >= 200 && (GameResult || stageNum < 200)) {
									// 200番台で結果が出ている場合は数を減らさない。
								} else {

									quantity -= 1;
									sizukuPosition(p2);
								}
								// Clear needs at least one remaining, and over needs at least one
								// quantity left.
								if (quantity == 0 && remainingNum >= 1 && !GameResult) {
									gameClear = true;}
								Log.d("breakNUM", "breakNum=" + breakNum);
							} else if (p2.life == 9) {
								if (stageNum < 200 || (!GameResult && stageNum >= 200)) {
									remainingNum -= 1;
									sizukuPosition(p2);

								}
								if (remainingNum == 0 && quantity >= 1 && !GameResult) {
									gameOver = true;
								}
							}

						} else if ( p1.life >= 1008 && p1.life <= movingBobaLife &&
								(p2.life == 1) && (awaAttackEffect || stageNum >= 200)) {
							p2.life--;
							if (p2.life == 0) {
								if(!GameResult && stageNum < 200) {
									totalScore = totalScore + p2.score; }
								if (stageNum < 200 || (!GameResult && stageNum >= 200)) {
									quantity -= 1;
									sizukuPosition(p2);
								}
								if (quantity == 0 && remainingNum >= 1 && !GameResult) {
									gameClear = true;}
								Log.d("breakNUM", "breakNum=" + breakNum);
							}
						} else if (p1.life >= 1008 && p1.life <= movingBobaLife
								&& p2.life == 10) {
							p2.life--;
							if (p2.life == 9 && !gameOver) {
								if (stageNum < 200 || (!GameResult && stageNum >= 200)) {
									remainingNum -= 1;
									sizukuPosition(p2);
								}
								if (remainingNum == 0 && quantity >= 1 && !GameResult) {
									gameOver = true;
								}
							}
						}

						// Each puck hit lowers a moving bubble's life, and it pops at 1007. On
						// stage 13, a bubble with mass 1e20f grows instead of changing colour.
						if ((p1.life >= 1008 && p1.life <= movingBobaLife) && (p2.life == 1020)) {
							p1.life--;
							switch (p1.life) {
								case (1008):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter* 0.9f;
										p1.setBackgroundResource(R.drawable.medamayaki_1bite128);
										// The layout size is twice the radius factor in puck
										// pixels, and +0.5 rounds. For example, 64 px × 1.8 + 0.5
										// = 115.7, which gives 115.
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.8f+0.5f),
												(int)(puckHeightPix*1.8f+0.5f)));
									} else {
										p1.setBackgroundResource(R.drawable.awa20_purple128);
									}
									break;
								case (1009):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter * 0.93f;
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.86f+0.5f),
												(int)(puckHeightPix*1.86f+0.5f)));
									} else {
										p1.setBackgroundResource(R.drawable.awa20_blue128);
									}
									break;
								case (1010):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter *0.96f;
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.92f+0.5f),
												(int)(puckHeightPix*1.92f+0.5f)));
									}
									break;
								case (1011):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter * 0.98f;
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.96f+0.5f),
												(int)(puckHeightPix*1.96f+0.5f)));
									}
									break;
								default:
									break;
							}
							if (p1.life == 1007) {
								NUM_REMAININGMOVEBOBA -= 1;
								int remainBoba;
								// Stages 12 and 13 offset the count by 10 and 7. The court
								// switches at 5 or fewer for LevNum 3 and up, 4 for level 2, 3 for
								// level 1, 2 for level 0, and 0 otherwise. For example, stage 12,
								// LevNum 2 and a count of 14 give 4, so courtSize becomes 1 and
								// moving bubbles use the puck bounds.
								switch (stageNum) {
									case 12: remainBoba = NUM_REMAININGMOVEBOBA-10; break;
									case 13: remainBoba = NUM_REMAININGMOVEBOBA-7; break;
									default: remainBoba =  NUM_REMAININGMOVEBOBA; break;
								}
								if (remainBoba <= 5 && LevNum >= 4) {
									courtSize = 1;
								} else if (remainBoba <= 5 && LevNum == 3) {
									courtSize = 1;
								} else if (remainBoba <= 4 && LevNum == 2) {
									courtSize = 1;
								} else if (remainBoba <= 3 && LevNum == 1) {
									courtSize = 1;
								} else if (remainBoba <= 2 && LevNum == 0) {
									courtSize = 1;
								} else if (remainBoba == 0) {
									courtSize = 1;
								}
							}
							// Skipped once gameClear is set, so a later pop does not lower
							// quantity again.
							if (p1.life == 1007 && !gameClear) {
								if(!GameResult && stageNum < 200) {
								 totalScore = totalScore + p1.score; }
								 if (stageNum < 200) {quantity -= 1;}
								sizukuPosition(p1);
								if (quantity == 0 && remainingNum >= 1 && !GameResult) {
									gameClear = true;}
								Log.d("breakNUM", "breakNum=" + breakNum);
							}
						}
					}
				}
			}

		}
	}

}
