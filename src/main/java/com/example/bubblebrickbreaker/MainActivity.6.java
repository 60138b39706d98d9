package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements Runnable, View.OnClickListener {
    float StickMass;
    float sRadiusSx;
    float sRadiusSy;
    float mMetersToPixelsX;
    float mMetersToPixelsY;
    FieldView.ParticleSystem[] mBalls;
    int shape1;
    int stickSize;

    Boolean GameSpice;

    boolean pauseButton;
    boolean moving;

    float puck_Diameter;
    int fingerPosition;
    float fingerFactor;
    float posiFactor;

    protected class FieldView extends FrameLayout {
        Particle firstStick;
        float stick1_Diameter;

        class ParticleSystem implements View.OnTouchListener {
            private Particle[] mBalls = new Particle[NUM_ARRAYS];
            float stickKariOriginX;
            float stickKariOriginY;
            float basePosX;
            float basePosY;
            float stickX1;
            float stickY1;
            float x;
            float y;
            float stickDiffX;
            float stickDiffY;
            float stickKariOriginX0;
            float stickKariOriginY0;
            float stickKariOriginX1;
            float stickKariOriginY1;
            float stickKariOriginX2;
            float stickKariOriginY2;
            float diffX;
            float diffY;
            float diffX0;
            float diffY0;
            float diffX1;
            float diffY1;
            float diffX2;
            float diffY2;
            float mPosX0, mPosY0;
            float mPosX1, mPosY1;
            float mPosX2, mPosY2;
            float deltaPosX0, deltaPosY0;
            float deltaPosX1, deltaPosY1;
            float deltaPosX2, deltaPosY2;

            int countTimes;

            View.OnTouchListener stick1 = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Slot 0 of this system's ball array is the stick this listener drags, so that
                    // slot must be filled before the first touch arrives.
                    firstStick = mBalls[0];

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            v.performClick();

                            // Returning false on DOWN while paused means Android delivers no
                            // further events of this gesture to the listener.
                            if (pauseButton) return false;

                            moving = true;  // スティック移動許可

                            stick1_Diameter = puck_Diameter * 2.6f;
                            sRadiusSx = puck_Diameter * 1.9f;
                            sRadiusSy = puck_Diameter * 1.3f;

                            // GameSpice is a boxed Boolean, so it must be non-null here; unboxing
                            // a null throws.
                            if (GameSpice) {
                                switch (stickSize) {
                                    case 0:
                                        stick1_Diameter = puck_Diameter * 2.6f;
                                        sRadiusSx = puck_Diameter * 1.3f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.8f;
                                        break;
                                    case 1:
                                        stick1_Diameter = puck_Diameter * 3.3f;
                                        sRadiusSx = puck_Diameter * 1.8f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.6f;
                                        break;
                                    case 2:
                                    // Any stickSize outside 0..3 gets the size-2 values, because
                                    // default shares this branch.
                                    default:
                                        stick1_Diameter = puck_Diameter * 3.8f;
                                        sRadiusSx = puck_Diameter * 2.3f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.4f;
                                        break;
                                    case 3:
                                        stick1_Diameter = puck_Diameter * 4.5f;
                                        sRadiusSx = puck_Diameter * 2.8f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.2f;
                                        break;
                                }
                            } else {
                                stick1_Diameter = puck_Diameter * 2.6f;
                                sRadiusSx = puck_Diameter * 1.3f;
                                sRadiusSy = puck_Diameter * 1.0f;
                                posiFactor = 0.8f;
                            }

                            if (shape1 == 0) { // circle
                                firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                            } else { // square
                                firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                                // A square paddle always uses 0.8, whatever its size.
                                posiFactor = 0.8f;
                            }

                            stickX1 = event.getRawX();
                            stickY1 = event.getRawY();

                            stickKariOriginX0 = stickX1;
                            stickKariOriginY0 = stickY1;
                            stickKariOriginX1 = stickX1;
                            stickKariOriginY1 = stickY1;
                            stickKariOriginX2 = stickX1;
                            stickKariOriginY2 = stickY1;

                            // The stick is shifted once per touch. X moves by diameter times
                            // fingerFactor, and Y moves up by diameter times posiFactor. With
                            // puck_Diameter 10 and stickSize 1 (circle), Y moves by 33 * 0.6 =
                            // 19.8. fingerPosition 3 skips the shift.
                            if ((fingerPosition != 3) && (shape1 == 0)) { // circle
                                firstStick.mPosX = firstStick.mPosX + stick1_Diameter * fingerFactor;
                                firstStick.mPosY = firstStick.mPosY - stick1_Diameter * posiFactor;
                            } else if ((fingerPosition != 3) && (shape1 == 1)) { // square
                                firstStick.mPosX = firstStick.mPosX + stick1_Diameter * fingerFactor;
                                // The square offset always uses the size-0 diameter (2.6 pucks),
                                // not the current stick size.
                                firstStick.mPosY = firstStick.mPosY - puck_Diameter * 2.6f * posiFactor;
                            }

                            firstStick.mVelX = 0.0f;
                            firstStick.mVelY = 0.0f;

                            firstStick.mass = StickMass;
                            firstStick.e = 1.0f;

                            // The base is taken after the shift. Later moves add the finger's
                            // offset from the DOWN point to this base, so the shift persists for
                            // the whole drag.
                            basePosX = FieldView.this.firstStick.mPosX;
                            basePosY = FieldView.this.firstStick.mPosY;

                            countTimes = 0;

                            mPosX0 = FieldView.this.firstStick.mPosX;
                            mPosY0 = FieldView.this.firstStick.mPosY;
                            mPosX2 = FieldView.this.firstStick.mPosX;
                            mPosY2 = FieldView.this.firstStick.mPosY;

                            diffX0 = 0f;
                            diffX1 = 0f;
                            diffX2 = 0f;
                            diffY0 = 0f;
                            diffY1 = 0f;
                            diffY2 = 0f;

                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (pauseButton) return false;

                            if (shape1 == 0) { // circle
                                firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                            } else { // square
                                firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                            }

                            // This is checked before the increment, so it re-enables movement from
                            // the fourth MOVE onward.
                            if (countTimes >= 3) moving = true;

                            countTimes++;

                            x = event.getRawX();
                            y = event.getRawY();

                            // Raw screen coordinates are used. Since only the difference from the
                            // DOWN point is used, view offsets cancel out.
                            stickDiffX = x - stickX1;
                            stickDiffY = y - stickY1;

                            // the last three samples are kept in rotating slots 0..2
                            switch (countTimes%3) {
                                case 0:
                                    stickKariOriginX0 = x;
                                    stickKariOriginY0 = y;
                                    stickKariOriginX = stickKariOriginX2;
                                    stickKariOriginY = stickKariOriginY2;
                                    diffX0 = x - stickKariOriginX2;
                                    diffY0 = y - stickKariOriginY2;
                                    diffX = diffX0;
                                    diffY = diffY0;
                                    // The slot is written with the stick position before this
                                    // event updates it. The next event compares against it.
                                    mPosX0 = FieldView.this.firstStick.mPosX;
                                    mPosY0 = FieldView.this.firstStick.mPosY;
                                    deltaPosX0 = mPosX0-mPosX2;
                                    deltaPosY0 = mPosY0-mPosY2;
                                    break;
                                case 1:
                                    stickKariOriginX1 = x;
                                    stickKariOriginY1 = y;
                                    stickKariOriginX = stickKariOriginX0;
                                    stickKariOriginY = stickKariOriginY0;
                                    diffX1 = x - stickKariOriginX0;
                                    diffY1 = y - stickKariOriginY0;
                                    diffX = diffX1;
                                    diffY = diffY1;
                                    mPosX1 = FieldView.this.firstStick.mPosX;
                                    mPosY1 = FieldView.this.firstStick.mPosY;
                                    deltaPosX1 = mPosX1-mPosX0;
                                    deltaPosY1 = mPosY1-mPosY0;
                                    break;
                                case 2:
                                    stickKariOriginX2 = x;
                                    stickKariOriginY2 = y;
                                    stickKariOriginX = stickKariOriginX1;
                                    stickKariOriginY = stickKariOriginY1;
                                    diffX2 = x - stickKariOriginX1;
                                    diffY2 = y - stickKariOriginY1;
                                    diffX = diffX2;
                                    diffY = diffY2;
                                    mPosX2 = FieldView.this.firstStick.mPosX;
                                    mPosY2 = FieldView.this.firstStick.mPosY;
                                    deltaPosX2 = mPosX2-mPosX1;
                                    deltaPosY2 = mPosY2-mPosY1;
                                    break;
                                default:
                            }


                            firstStick.mass = StickMass;

                            // This converts the finger offset from pixels to field units. For
                            // example, 50 px at 100 px per unit adds 0.5 to the base.
                            float posX = stickDiffX / mMetersToPixelsX + basePosX;
                            float posY = stickDiffY / mMetersToPixelsY + basePosY;

                            // The distance is measured from the stick position recorded on the
                            // previous MOVE, taken before that event moved the stick.
                            float distSq = 0.0f;
                            switch (countTimes%3) {
                                case 0:
                                    distSq = (posX - mPosX2) * (posX - mPosX2) + (posY - mPosY2) * (posY - mPosY2);
                                    break;
                                case 1:
                                    distSq = (posX - mPosX0) * (posX - mPosX0) + (posY - mPosY0) * (posY - mPosY0);
                                    break;
                                case 2:
                                    distSq = (posX - mPosX1) * (posX - mPosX1) + (posY - mPosY1) * (posY - mPosY1);
                                    break;
                                default:
                            }

                            // The stick refuses to move when the target jumps more than two radii
                            // (squared: r*r*4). With radius 0.1, the limit is 0.04, i.e. a jump
                            // over 0.2. The stick then stays put with zero velocity and shows the
                            // alternate drawable. Because the target is computed from the DOWN
                            // point, it catches up once the finger comes back within range.
                            if (distSq > (firstStick.mRadius * firstStick.mRadius * 2.0f * 2.0f)) {
                                if (shape1 == 0) { // circle
                                    firstStick.setBackgroundResource(R.drawable.bluestick_p_a);
                                } else { // square
                                    firstStick.setBackgroundResource(R.drawable.squarepaddle2_128);
                                }

                                firstStick.mVelX = 0.0f;
                                firstStick.mVelY = 0.0f;

                                firstStick.e = 1.0f;
                            } else {
                                firstStick.mPosX = posX;
                                firstStick.mPosY = posY;

                                firstStick.e = 1.0f;

                                if (shape1 == 0) { // circle
                                    firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                                } else { // square
                                    firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                                }
                            }

                            // This runs after every move, whether or not the position changed.
                            firstStick.stick1_LimitHantei();

                            invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (shape1 == 0) { // circle
                                firstStick.setBackgroundResource(R.drawable.bluestick_p_a);
                            } else { // square
                                firstStick.setBackgroundResource(R.drawable.squarepaddle2_128);
                            }

                            // On release, the stick keeps no velocity from the drag.
                            firstStick.mVelX = 0.0f;
                            firstStick.mVelY = 0.0f;

                            firstStick.mass = StickMass;
                            firstStick.e = 1.0f;

                            moving = false;  // スティック移動禁止
                        // UP falls through to here, which only breaks.
                        default:
                            break;
                    }

                    // Every event except a paused DOWN or MOVE is consumed.
                    return true;
                }
            };
        }
    }
}
