package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements Runnable,View.OnClickListener {
    float kariCurrmPosX;
    float kariCurrmPosY;
    float meterHeight;
    float meterWidth;
    int shape1;
    int shape2;
    Boolean GameResult;
    int stageNum;
    float ballMass;
    float ballMaxVelX;

    protected class FieldView extends FrameLayout {

        float dT2;

        float ee;// 反発係数
        float m1;
        float m2;

        float v1X;//particle2のx速度
        float v1Y;//particle2のｙ速度
        float v2X;//particle1のx速度
        float v2Y;//particle1のｙ速度

        float v1n;//////particle2の法線方向速度コンポーネント
        float v2n;//////particle1の法線方向速度コンポーネント
        float v1nDash;///particle2の衝突後の法線方向速度コンポーネント
        float v2nDash;//particle1の衝突後の法線方向速度コンポーネント

        float v1Dash_VelX;//particle2の衝突後のx速度
        float v1Dash_VelY;//particle2の衝突後のｙ速度
        float v2Dash_VelX;//particle1の衝突後のx速度
        float v2Dash_VelY;//particle1の衝突後のｙ速度

        //速度最大値とかコントロールする係数
        float velLimitRate;
        // 速度上限の2乗
        float velLimit2Jou;

        // 衝突時間分の移動量
        float effectX1;
        float effectY1;
        float effectX2;
        float effectY2;

        // 衝突時間
        float syoutotu_time;

        Boolean point1;

        /**
         * The life value of each particle selects which mass weighting, speed cap and movement
         * branch a collision uses.
         */
        class Particle extends View {
            //物理座標
            float mPosX;
            float mPosY;
            float mVelX;
            float mVelY;
            // 衝突係数
            float e;
            //物体の質量
            float mass;
            //パーティクルライフ
            public int life;

            /**
             * 2つのパーティクルの衝突後の動きを運動量保存の式で決定
             */
            public void BallHanekaeri(Particle particle1, Particle particle2) {
                float PX2 = particle2.mPosX;
                float PY2 = particle2.mPosY;
                float PX1 = particle1.mPosX;
                float PY1 = particle1.mPosY;
                //盤面の相棒ボールの物理座標
                if(shape1 == 1 && particle1.life == 20001 || shape2 == 1 && particle1.life == 20020 && stageNum >= 200){
                    PX1 = kariCurrmPosX;
                    PY1 = kariCurrmPosY;
                } else {
                    PX1 = particle1.mPosX;
                    PY1 = particle1.mPosY;
                }
                //2つのパーティクルの位置の差
                float dx = PX2 - PX1;
                float dy = PY2 - PY1;
                float dX = dx * dx +dy * dy; //＝ｒの2乗
                //同じくsin と cosに使う
                double sin = Math.sqrt(dy * dy / dX);
                double cos = Math.sqrt(dx * dx / dX);

                v1X = particle2.mVelX;
                v1Y = particle2.mVelY;
                v2X = particle1.mVelX;
                v2Y = particle1.mVelY;

                m1 = particle2.mass;
                m2 = particle1.mass;

                //反発係数は小さいほうを使う
                if (particle2.e > particle1.e) {
                    ee = particle1.e;
                } else {
                    ee = particle2.e;
                }

                // 衝突軸の単位ベクトルの符号
                if (dx < 0) {
                    cos = -cos;
                }
                if (dy < 0) {
                    sin = -sin;
                }
                // 衝突軸方向の速度成分を計算
                //------particle2の法線方向速度。0除算回避
                if (v1X * v1X + v1Y * v1Y != 0) {
                    double cosV1 = (v1X * v1X) / (v1X * v1X + v1Y * v1Y);
                    double sinV1 = (v1Y * v1Y) / (v1X * v1X + v1Y * v1Y);
                    double a = Math.sqrt(cosV1);
                    double b = Math.sqrt(sinV1);
                    if (v1X < 0) {
                        a = -a;
                    }
                    if (v1Y < 0) {
                        b = -b;
                    }
                    // This is the dot product of the velocity with (cos, sin). v1 = (3, 4) against
                    // (1, 0) gives a = 0.6 and a speed of 5, so v1n = 3.
                    v1n = (float) ((a * cos + b * sin) * Math.sqrt(v1X * v1X + v1Y * v1Y));
                } else {
                    v1n = 0;
                }

                //------particle1の法線方向速度。0除算回避
                if (v2X * v2X + v2Y * v2Y != 0) {
                    double cosV2 = (v2X * v2X) / (v2X * v2X + v2Y * v2Y);
                    double sinV2 = (v2Y * v2Y) / (v2X * v2X + v2Y * v2Y);
                    double c = Math.sqrt(cosV2);
                    double d = Math.sqrt(sinV2);
                    if (v2X < 0) {
                        c = -c;
                    }
                    if (v2Y < 0) {
                        d = -d;
                    }
                    v2n = (float) ((c * cos + d * sin) * Math.sqrt(v2X * v2X + v2Y * v2Y));
                } else {
                    v2n = 0;
                }
                // 衝突後の法線方向速度。質量差が大きいときは質量を一時的に補正して計算
                if (m2 == 1E10f * ballMass && (particle2.life == 10001 || particle2.life <= 10)) {
                    // v2nDash - v1nDash always equals ee * (v1n - v2n), so the relative normal
                    // speed is reversed and scaled by ee. This branch weights both particles 1E10,
                    // which reduces to (v1n + v2n - ee*(v1n - v2n)) / 2 and ignores the real
                    // masses.
                    v1nDash = (1E10f * v1n + 1E10f * v2n - ee * 1E10f * (v1n - v2n)) / 2E10f;
                    v2nDash = ((ee * 1E10f * (v2n - v1n)) + 1E10f * v1n + 1E10f * v2n) / 2E10f + ee * (v1n - v2n);
                    } else if (point1 == true && m1 < m2) {
                    if (m2 / m1 <= 100f) {
                        // The lighter particle2 is weighted up only for this formula: m1 = 1 and
                        // m2 = 50 are computed as 100 against 50. m1 is restored afterwards
                        // because the m1 == 100000f check below reads it.
                        m1 = 100 * m1;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m1 = m1 / 100f;
                    } else if (m2 / m1 <= 10000f) {
                        m1 = 1000f * m1;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m1 = 0.001f * m1;
                    } else {
                        v1nDash = (1E6f * m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (1E6f * m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + 1E6f * m1 * v1n + m2 * v2n) / (1E6f * m1 + m2) + ee * (v1n - v2n);
                    }
                    // point1 is cleared here, so the weighting applies to one collision per
                    // setting.
                    point1 = false;
                } else if (point1 == true && m2 < m1) {
                    if (m1 / m2 <= 100f) {
                        m2 = 100 * m2;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m2 = m2 * 0.01f;
                    } else if (m1 / m2 <= 10000f) {
                        m2 = 1000f * m2;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m2 = 0.001f * m2;
                    } else {
                        v1nDash = (m1 * v1n + 1E6f * m2 * v2n - 1E6f * m2 * ee * (v1n - v2n)) / (m1 + 1E6f * m2);
                        v2nDash = ((1E6f * m2 * ee * (v2n - v1n)) + m1 * v1n + 1E6f * m2 * v2n) / (m1 + 1E6f * m2) + ee * (v1n - v2n);
                    }
                    point1 = false;
                } else if (particle1.life >= 20000 && particle2.life >= 1000) {
                    // Multiplying by 1E12 makes particle1 effectively immovable, so v1nDash comes
                    // out close to v2n - ee*(v1n - v2n). m2 is scaled back because the m2 ==
                    // 100000f check below reads it.
                    m2 = m2 * 1E12f;
                    v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                    v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                    m2 = m2 * 0.000000000001f;
                } else {
                    v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                    v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                    }

                //-----法線方向の速度変化をXY成分に戻す
                v1Dash_VelX = v1X + (v1nDash - v1n) * ((float) cos);
                v1Dash_VelY = v1Y + (v1nDash - v1n) * ((float) sin);
                v2Dash_VelX = v2X + (v2nDash - v2n) * ((float) cos);
                v2Dash_VelY = v2Y + (v2nDash - v2n) * ((float) sin);

                // 衝突時間
                syoutotu_time = dT2;
                // The limit is tested on the normal component only, but the whole velocity is
                // divided. With velLimit2Jou = 0.0025 and v1nDash = 0.1, velLimitRate is 2 and
                // both components are halved.
                if (v1nDash * v1nDash >= velLimit2Jou) {//速度上限を超えていたら縮める
                    // For life 1000 to 1012, when ballMaxVelX is at least 0.06, the cap is 0.06
                    // (0.0036 is its square) instead of velLimit2Jou.
                    if (particle2.life >= 1000 && particle2.life <= 1012 && v1nDash * v1nDash >= 0.0036f && ballMaxVelX >= 0.06f) {
                        velLimitRate = (float) Math.sqrt((v1nDash * v1nDash) / 0.0036f);
                    } else {
                        velLimitRate = (float) Math.sqrt((v1nDash * v1nDash) / velLimit2Jou);
                    }
                    v1Dash_VelX = v1Dash_VelX / velLimitRate;
                    v1Dash_VelY = v1Dash_VelY / velLimitRate;
                }
                if (m1 == 100000f) {
                    // A particle of mass 100000 gets a second, tighter cap of 0.3 times the limit
                    // (0.09 is 0.3 squared), applied on top of the first.
                    if (v1nDash * v1nDash >= velLimit2Jou * 0.09f) {
                        velLimitRate = (float) Math.sqrt((v1nDash * v1nDash) / velLimit2Jou / 0.09f);
                        v1Dash_VelX = v1Dash_VelX / velLimitRate;
                        v1Dash_VelY = v1Dash_VelY / velLimitRate;
                    }
                }
                if (v2nDash * v2nDash >= velLimit2Jou) {//速度上限を超えていたら縮める
                    if (particle1.life >= 1000 && particle1.life <= 1012 && v2nDash * v2nDash >= 0.0036f && ballMaxVelX >= 0.06f) {
                        velLimitRate = (float) Math.sqrt((v2nDash * v2nDash) / 0.0036f);
                    } else {
                        velLimitRate = (float) Math.sqrt((v2nDash * v2nDash) / velLimit2Jou);
                    }
                    v2Dash_VelX = v2Dash_VelX / velLimitRate;
                    v2Dash_VelY = v2Dash_VelY / velLimitRate;
                }
                if (m2 == 100000f) {
                    if (v2nDash * v2nDash >= velLimit2Jou * 0.09f) {
                        velLimitRate = (float) Math.sqrt((v2nDash * v2nDash) / velLimit2Jou / 0.09f);
                        v2Dash_VelX = v2Dash_VelX / velLimitRate;
                        v2Dash_VelY = v2Dash_VelY / velLimitRate;
                    }
                }

                //----- 衝突時間分の移動量
                effectX1 = syoutotu_time * v1Dash_VelX;
                effectY1 = syoutotu_time * v1Dash_VelY;
                effectX2 = syoutotu_time * v2Dash_VelX;
                effectY2 = syoutotu_time * v2Dash_VelY;

                // A particle of mass 1E20 is held still and only the other one bounces. On stage
                // 12 this holds only while GameResult is false; otherwise the later branches
                // decide. GameResult is unboxed, so it must not be null.
                if (particle2.mass == 1E20f && !GameResult && stageNum == 12) {
                    particle2.mVelX = 0;
                    particle2.mVelY = 0;
                    // This rewinds the last syoutotu_time step taken at the old velocity and
                    // replays it at the new one. With an old vx of 0.2, a new vx of -0.1 and t =
                    // 1, x moves back by 0.3.
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                } else if (particle2.mass == 1E20f && stageNum != 12) {
                    particle2.mVelX = 0;
                    particle2.mVelY = 0;
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                } else if (particle1.mass == 1E20f && !GameResult && stageNum == 12) {
                    particle1.mVelX = 0;
                    particle1.mVelY = 0;
                    particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1;
                    particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1;
                    particle2.mVelX = v1Dash_VelX;
                    particle2.mVelY = v1Dash_VelY;
                } else if (particle1.mass == 1E20f && stageNum != 12) {
                    particle1.mVelX = 0;
                    particle1.mVelY = 0;
                    particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1;
                    particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1;
                    particle2.mVelX = v1Dash_VelX;
                    particle2.mVelY = v1Dash_VelY;
                } else if (particle2.life <= 10000 && particle2.life > 10 && particle1.life <= 10000) {
                    particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1 * 1f;
                    particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1 * 1f;
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2 * 1f;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2 * 1f;
                    particle2.mVelX = v1Dash_VelX;
                    particle2.mVelY = v1Dash_VelY;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                } else if (particle2.life < 10000 && particle2.life > 10 ||particle1.life > 10000) {
                    if (particle1.life <= 10000 && particle1.life > 10 && particle2.life <= 10000) {
                        particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1 * 1f;
                        particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1 * 1f;
                        particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2 * 1f;
                        particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2 * 1f;
                        particle2.mVelX = v1Dash_VelX;
                        particle2.mVelY = v1Dash_VelY;
                        particle1.mVelX = v2Dash_VelX;
                        particle1.mVelY = v2Dash_VelY;
                    } else if (particle1.life >= 20000 && particle2.life >= 1000 && particle2.life <= 1021) {
                        particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1 * 1f;
                        particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1 * 1f;
                        particle2.mVelX = v1Dash_VelX;
                        particle2.mVelY = v1Dash_VelY;
                    }
                } else {
                    // This is reached when particle2.life is above 10000 or at most 10 and
                    // particle1.life is at most 10000. particle2 is stopped.
                    particle2.mVelX = 0;
                    particle2.mVelY = 0;
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                }

                // The substitute position is reset at the end of every call, so the override above
                // affects one collision only, unless kariCurrmPosX/Y are set again before the next
                // one.
                MainActivity.this.kariCurrmPosX = meterWidth*2f;
                MainActivity.this.kariCurrmPosY = meterHeight*2f;
            }
        }
    }
}
