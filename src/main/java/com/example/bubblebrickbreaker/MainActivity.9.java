package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity implements Runnable, View.OnClickListener {

    private FieldView mFieldView;

    int stageNum;

    int NUM_MYBOBA;						//表示するボビの数

    int NUM_MAX_PARTICLES;        //表示する最大ボール数+Stickの本数＋ガーディアン＋パック
    int NUM_MAX_MOVINGBOBA;			//移動するボバの最大数

    int shape1;

    int NUM_JUPITER;
    final int NUM_FIXED_BRICKS;
    int NUM_AWA;
    Boolean contactBalls;

    int ITERATION = 8;    			//オブジェクト間の計算を繰り返す回数

    float StickMass;            //ステックの重さ
    int VelCounter;
    int G_VelCounter;

    int movingCount;
    boolean moving;
    boolean g_moving;
    FieldView.ParticleSystem[] mBalls;
    int totalScore;
    boolean pauseButton;
    Boolean GameResult;
    int BonusPoint;

    TextView textView_Result;
    TextView textView_Bonus1;
    TextView textView_Over;

    ImageView imageView_youwin_red;
    ImageView imageView_youwin_yellow;
    ImageView imageView_Next;
    ImageView imageView_Pause;
    long ruikeiTime;

    int again;
    int movingBobaLife;

    boolean gameOver;
    boolean gameClear;

    int courtSize;

    Boolean atari;

    protected class FieldView extends FrameLayout {
        Particle firstStick;
        Particle guardian;
        ParticleSystem mParticleSystem;

        float dT;
        private long mLastT = System.currentTimeMillis();

        class ParticleSystem implements View.OnTouchListener {
            /**
             * Index 0 is the stick and index 1 the guardian slot. The tail of NUM_FIXED_BRICKS +
             * NUM_MYBOBA entries is left out of updatePositions.
             */
            private Particle[] mBalls = new Particle[NUM_ARRAYS];
            float deltaPosX00;
            float deltaPosX01;
            float deltaPosX02;
            float deltaPosX03;
            float deltaPosX04;
            float deltaPosX20_00;
            float deltaPosX20_01;
            float deltaPosX20_02;
            float deltaPosY00;
            float deltaPosY01;
            float deltaPosY02;
            float deltaPosY03;
            float deltaPosY04;
            float deltaPosY20_00;
            float deltaPosY20_01;
            float deltaPosY20_02;
            float stickMoveTime = 0.005f;
            float stickMoveTime0 = 0f;
            float stickMoveTime1 = 0.005f;
            float stickMoveTime2 = 0;
            float stickMoveTime3 = 0;
            float stickMoveTime4 = 0;
            float stickMoveTime20 = 0.0050000004f;
            float stickMoveTime20_0 = 0f;
            float stickMoveTime20_1 = 0.0050000004f;
            float stickMoveTime20_2 = 0;
            float mPosX02;
            float mPosX01;
            float mPosX00;
            float mPosX03;
            float mPosX04;
            float mPosY00;
            float mPosY01;
            float mPosY02;
            float mPosY03;
            float mPosY04;
            float mPosX20_00;
            float mPosX20_01;
            float mPosX20_02;
            float mPosY20_00;
            float mPosY20_01;
            float mPosY20_02;

            // Estimates the velocity of the dragged stick (and guardian) from its last three positions
            void stickVelocity(float dT) {
                firstStick = mBalls[0];
                guardian = mBalls[1];
                if (moving) {
                    VelCounter++;
                    // The counter cycles through three slots, so each new sample overwrites the
                    // oldest one. Slot 0 measures its displacement from slot 2 of the previous
                    // cycle, which closes the ring.
                    switch (VelCounter%3) {
                        case 0:
                            stickMoveTime0 = dT;
                            mPosX00 = firstStick.mPosX;
                            mPosY00 = firstStick.mPosY;
                            deltaPosX00 = mPosX00 - mPosX02;
                            deltaPosY00 = mPosY00 - mPosY02;
                            break;
                        case 1:
                            stickMoveTime1 = dT;
                            mPosX01 = firstStick.mPosX;
                            mPosY01 = firstStick.mPosY;
                            deltaPosX01 = mPosX01 - mPosX00;
                            deltaPosY01 = mPosY01 - mPosY00;
                            break;
                        case 2:
                            stickMoveTime2 = dT;
                            mPosX02 = firstStick.mPosX;
                            mPosY02 = firstStick.mPosY;
                            deltaPosX02 = mPosX02 - mPosX01;
                            deltaPosY02 = mPosY02 - mPosY01;
                            break;
                        case 3:
                            stickMoveTime3 = dT;
                            mPosX03 = firstStick.mPosX;
                            mPosY03 = firstStick.mPosY;
                            deltaPosX03 = mPosX03 - mPosX02;
                            deltaPosY03 = mPosY03 - mPosY02;
                            break;
                        case 4:
                            stickMoveTime4 = dT;
                            mPosX04 = firstStick.mPosX;
                            mPosY04 = firstStick.mPosY;
                            deltaPosX04 = mPosX04 - mPosX03;
                            deltaPosY04 = mPosY04 - mPosY03;
                            break;

                    }
                    stickMoveTime = stickMoveTime0 + stickMoveTime1 + stickMoveTime2;
                    // Velocity is the sum of the last three frame displacements divided by the sum
                    // of their three dT values. For example, moves of 3, 3 and 3 units over 0.016
                    // s each give 9 / 0.048 = 187.5 units per second.
                    firstStick.mVelX = (deltaPosX00 + deltaPosX01 + deltaPosX02) / (stickMoveTime);
                    firstStick.mVelY = (deltaPosY00 + deltaPosY01 + deltaPosY02) / (stickMoveTime);
                }
                // The guardian velocity is estimated only for the particle whose life is 20020,
                // using the same three-slot scheme with its own counter and times.
                if (g_moving && guardian.life == 20020) {
                    G_VelCounter++;
                    switch (G_VelCounter%3) {
                        case 0:
                            stickMoveTime20_0 = dT;
                            mPosX20_00 = guardian.mPosX;
                            mPosY20_00 = guardian.mPosY;
                            deltaPosX20_00 = mPosX20_00 - mPosX20_02;
                            deltaPosY20_00 = mPosY20_00 - mPosY20_02;
                            break;
                        case 1:
                            stickMoveTime20_1 = dT;
                            mPosX20_01 = guardian.mPosX;
                            mPosY20_01 = guardian.mPosY;
                            deltaPosX20_01 = mPosX20_01 - mPosX20_00;
                            deltaPosY20_01 = mPosY20_01 - mPosY20_00;
                            break;
                        case 2:
                            stickMoveTime20_2 = dT;
                            mPosX20_02 = guardian.mPosX;
                            mPosY20_02 = guardian.mPosY;
                            deltaPosX20_02 = mPosX20_02 - mPosX20_01;
                            deltaPosY20_02 = mPosY20_02 - mPosY20_01;
                            break;

                    }
                    stickMoveTime20 = stickMoveTime20_0 + stickMoveTime20_1 + stickMoveTime20_2;
                    guardian.mVelX = (deltaPosX20_00 + deltaPosX20_01 + deltaPosX20_02) / (stickMoveTime20);
                    guardian.mVelY = (deltaPosY20_00 + deltaPosY20_01 + deltaPosY20_02) / (stickMoveTime20);
                }
            }

            private void updatePositions(float aX, float aY, float dT) {
                if (!pauseButton && (moving || g_moving)) {
                    // The drag velocity is computed before the loop, so the stick enters this
                    // frame's collisions with an up-to-date velocity.
                    stickVelocity(dT);
                }
                int z = mBalls.length;
                // The last NUM_FIXED_BRICKS + NUM_MYBOBA entries are never moved here. Only the
                // entries before them are integrated or steered.
                for (int i = 0; i < z - NUM_FIXED_BRICKS - NUM_MYBOBA; i++) {
                    Particle particle = mBalls[i];
                    if (i == 0) {
                        firstStick = mBalls[0];
                        // movingCount is set to 1 when a result is shown, so a stick that is not
                        // being dragged then moves by itself through autoStick.
                        if (movingCount == 1 && !moving) {
                            if (shape1 == 0) {
                                firstStick.setBackgroundResource(R.drawable.redeye128);
                            } else {
                                firstStick.setBackgroundResource(R.drawable.squarepaddle2_r128);
                            }
                            firstStick.autoStick(dT);
                        } else if (moving) {
                            if (shape1 == 0) {
                                firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                            } else {
                                firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                            }
                        } else {
                            if (shape1 == 0) {
                                firstStick.setBackgroundResource(R.drawable.bluestick_p_a);
                            } else {
                                firstStick.setBackgroundResource(R.drawable.squarepaddle2_128);
                            }
                            // An idle stick carries no velocity into collisions, and it gets
                            // StickMass and e = 1.0f back every frame.
                            firstStick.mVelX = 0;
                            firstStick.mVelY = 0;
                            firstStick.mass = StickMass;
                            firstStick.e = 1.0f;
                        }
                    } else if (i == 1 && stageNum >= 100 && stageNum < 200) {
                        mFieldView.mParticleSystem.mBalls[1].guardianStick(dT);
                    } else if (i == 1 && stageNum >= 200) {
                        if (!g_moving) {
                            mFieldView.mParticleSystem.mBalls[1].mVelX = 0;
                            mFieldView.mParticleSystem.mBalls[1].mVelY = 0;
                        }
                        mFieldView.mParticleSystem.mBalls[1].mass = StickMass;
                        mFieldView.mParticleSystem.mBalls[1].e = 1.0f;
                    } else {
                        particle.computePhysics(aX, aY, dT);
                    }
                }
            }

            void update(float sx, float sy, long now) {
                // While paused, mLastT follows the clock, so dT is 0 and neither the physics nor
                // ruikeiTime advances.
                if (pauseButton) {
                    mLastT = now;
                }
                // update the system's positions
                dT = (now - mLastT) * 0.001f;

                if ((!gameOver && !gameClear)) {
                    // ruikeiTime adds raw milliseconds and stops growing once the game is over or
                    // cleared.
                    ruikeiTime = ruikeiTime + (now - mLastT);
                }

                // mLastT may only move forward after both dT and ruikeiTime have used the old
                // value.
                mLastT = now;

                updatePositions(sx, sy, dT);
                int z = mBalls.length;

                // We do a very simple collision detection
                for (int i = 0; i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER + NUM_AWA + NUM_MAX_MOVINGBOBA + 1; i++) {
                    Particle particle = mBalls[i];

                    atari = true;
                    // Each particle is checked again against all later ones while atari comes back
                    // true after a pass, at most ITERATION times. Every pair (i, j) with j > i is
                    // visited once per pass.
                    for(int iter = 0; iter < ITERATION && atari; iter++) {
                        atari = false;
                        if(particle.life == 10010) {
                            break;
                        }


                        for (int j = i + 1; j < z; j++) {
                            Particle particle1 = mBalls[j];
                            contactBalls = false;

                            // A pair is skipped when the second particle has life 10010, or when
                            // the first has mass 1e20f and the second has mass 1e12f.
                            if (particle1.life != 10010 && (particle.mass != 1e20f || particle1.mass != 1e12f)) {
                                atariCheck(sx, sy, particle, particle1, dT);
                                // With i == 0 the stick is the first particle of the pair, so its
                                // limits are applied together with those of its partner.
                                if (i == 0) {
                                    particle.stick1_LimitHantei();
                                    if (particle1.life == 1020) {
                                        particle1.puck_LimitHantei();
                                    } else if (particle1.life == 20020) {
                                        particle1.guardian_LimitHantei();
                                    } else if (particle1.life >= 1000 && particle1.life <= movingBobaLife) {
                                        if (particle1.life == 1021) {
                                            particle1.puck_LimitHantei();
                                        } else {
                                            // courtSize 0 applies ball limits. Once a result is
                                            // shown, courtSize becomes 1 and every moving particle
                                            // uses puck limits. Life 1021 always uses puck limits.
                                            if (courtSize == 0) {
                                                particle1.ball_LimitHantei();
                                            } else {
                                                particle1.puck_LimitHantei();
                                            }
                                        }
                                    }
                                } else {
                                    if (particle.life == 1020) {
                                        particle.puck_LimitHantei();
                                    } else if (particle.life == 20020) {
                                        particle.guardian_LimitHantei();
                                        if (particle1.life >= 1000 && particle1.life <= movingBobaLife) {
                                            if (particle1.life == 1021) {
                                                particle1.puck_LimitHantei();
                                            } else {
                                                if (courtSize == 0) {
                                                    particle1.ball_LimitHantei();
                                                } else {
                                                    particle1.puck_LimitHantei();
                                                }
                                            }
                                        }
                                    } else if (particle.life >= 1000 && particle.life <= movingBobaLife) {
                                        if (particle.life == 1021) {
                                            particle.puck_LimitHantei();
                                        } else {
                                            if (courtSize == 0) {
                                                particle.ball_LimitHantei();
                                            } else {
                                                particle.puck_LimitHantei();
                                            }
                                        }
                                        if (particle1.life >= 1000 && particle1.life <= movingBobaLife) {
                                            if (particle1.life == 1021) {
                                                particle1.puck_LimitHantei();
                                            } else {
                                                if (courtSize == 0) {
                                                    particle1.ball_LimitHantei();
                                                } else {
                                                    particle1.puck_LimitHantei();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (gameClear) {
                            // GameResult makes the result text appear only once. It must be
                            // non-null before the game ends, or unboxing it throws a
                            // NullPointerException.
                            if (!GameResult) {
                                movingCount = 1;
                                String clearPoint = "Clear Point: " + totalScore + "\nClear Bonus: " + BonusPoint;
                                textView_Bonus1.setText(String.valueOf(clearPoint));
                                courtSize = 1;
                                // Stages below 200 show the text result. From stage 200 only the
                                // image is shown.
                                if (stageNum < 200) {
                                    textView_Result.setVisibility(TextView.VISIBLE);
                                    textView_Bonus1.setVisibility(TextView.VISIBLE);
                                } else if (stageNum >= 200) {
                                    imageView_youwin_yellow.setVisibility(ImageView.VISIBLE);
                                }
                                GameResult = true;
                            } else if (pauseButton) {
                                textView_Result.setVisibility(TextView.INVISIBLE);
                            } else {
                                // again keeps the Next button and the play-again icon from being
                                // set again on every later pass.
                                if (again != 1) {
                                    imageView_Next.setVisibility(ImageView.VISIBLE);
                                    imageView_Pause.setImageResource(R.drawable.playagain);
                                    again = 1;
                                }
                            }
                        } else if (gameOver) {
                            // A lost game never keeps a bonus. This is reset on every pass while
                            // the game is over.
                            BonusPoint = 0;
                            if (!GameResult) {
                                movingCount = 1;
                                String result = "Point: " + totalScore;
                                textView_Bonus1.setText(String.valueOf(result));
                                courtSize = 1;

                                if (stageNum < 200) {
                                    textView_Over.setVisibility(ImageView.VISIBLE);
                                    textView_Bonus1.setVisibility(TextView.VISIBLE);
                                } else if (stageNum >= 200) {
                                    imageView_youwin_red.setVisibility(ImageView.VISIBLE);
                                }

                                GameResult = true;
                            } else if (pauseButton) {
                                textView_Over.setVisibility(TextView.INVISIBLE);
                            } else {
                                if (again != 1) {
                                    imageView_Next.setVisibility(ImageView.VISIBLE);
                                    imageView_Pause.setImageResource(R.drawable.playagain);
                                    again = 1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
