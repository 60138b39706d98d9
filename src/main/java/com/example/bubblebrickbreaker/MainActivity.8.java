package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the settings that FieldView.ParticleSystem reads when it builds a stage: counts, sizes in
 * metres, metre-to-pixel scales, and stage and level numbers. They must be set before a
 * ParticleSystem is constructed, since array sizes and positions are computed from them at that
 * moment.
 */
public class MainActivity extends Activity implements Runnable, View.OnClickListener{

    int shape1;
    int shape2;
    float meterWidth;
    float meterHeight;
    float ballMass;
    private float sBallDiameter;
    /**
     * Final, so fixed once the activity is constructed. Together with NUM_MYBOBA it sizes the
     * brick pattern, whose total may not pass 135 entries.
     */
    final int NUM_FIXED_BRICKS; //レンガの数
    float puck_Diameter;

    float StickMass;
    int quantity,breakNum,allQuantity,remainingNum,brickCounter;
    int gazo,levelNum,stageNum,LevNum,myBobaQuantity;
    /**
     * Scaled by 1000 and compared with 30, 60, 90, 120 and 150 to pick the puck tier.
     */
    float ballMaxVelX;
    int massX;

    /**
     * Cases 0, 1 and 3 have their own sizes. Every other value is treated as the default size, 3.8
     * puck diameters.
     */
    int stickSize;
    float spanX,spanY;
    float sRadiusSx,sRadiusSy;
    int NUM_MAX_PARTICLES;
    int NUM_JUPITER;
    int NUM_PARTICLES;
    int NUM_MOVINGBOBA;
    int NUM_MYBOBA;
    int NUM_MAX_MOVINGBOBA;
    int NUM_AWA,BonusPoint,Bonus01,Bonus02,Bonus03,Bonus04;
    /**
     * Column count for brick positions. The pattern tables are always 15 wide.
     */
    int NUM_ITIRETU_BRICKS; //1列に並べるブロック数
    /**
     * Length of the Particle array. It must equal the sum of all slot blocks described at that
     * array.
     */
    int NUM_ARRAYS; //パーティクルの数

    FieldView.ParticleSystem[] mBalls,mSizuku;

    float mMetersToPixelsX, mMetersToPixelsY;

    int planetSize;

    float strength;
    int movingBobaLife;
    boolean gameOver;
    /**
     * Boxed Boolean, unboxed in the level tests. It must be non-null whenever those tests reach
     * it.
     */
    Boolean GameSpice;

    /**
     * Frame layout holding each game piece as a child view. Pixel sizes come from diameters in
     * metres times mMetersToPixelsX and mMetersToPixelsY.
     */
    protected class FieldView extends FrameLayout {
        private int ballWidthPix, ballHeightPix;
        int puckWidthPix, puckHeightPix, stick1WidthPix, stick1HeightPix, guardianWidthPix, guardianHeightPix;
        float stick1_Diameter;
        float guardian_Diameter;
        Particle firstPuck;

        /**
         * Builds every piece of the current stage and adds each as a child view of the enclosing
         * FieldView. When NUM_ARRAYS matches the block sizes, no slot of the array stays null,
         * because unused slots are parked outside the field.
         */
        class ParticleSystem implements View.OnTouchListener{
            /**
             * Slot layout: 0 is the player stick. Slots 1 up to NUM_MAX_PARTICLES + NUM_JUPITER
             * hold particles, guardians and jupiters. Then come NUM_AWA awa slots and
             * NUM_MAX_MOVINGBOBA moving boba slots, then the puck, then NUM_FIXED_BRICKS fixed
             * bricks, then NUM_MYBOBA more. Each block's start is summed from the sizes before it.
             * For example, with NUM_MAX_PARTICLES 10, NUM_JUPITER 2, NUM_AWA 10 and
             * NUM_MAX_MOVINGBOBA 5, the puck is at 28 and the first brick at 29. The two brick
             * loops meet without gap or overlap only when NUM_ARRAYS equals NUM_MAX_PARTICLES + 2
             * + NUM_JUPITER + NUM_AWA + NUM_MAX_MOVINGBOBA + NUM_FIXED_BRICKS + NUM_MYBOBA.
             * NUM_ARRAYS is read when the ParticleSystem is created. Inside this class the name
             * mBalls means this Particle array, not the outer field of the same name.
             */
            private Particle[] mBalls= new Particle[NUM_ARRAYS];
            Particle[] mSizuku= new Particle[40];
            float mPosX20_00, mPosY20_00,mPosX00,mPosY00;
            float mPosX20_01, mPosY20_01,mPosX01,mPosY01;
            float mPosX20_02, mPosY20_02,mPosX02,mPosY02;

            /**
             * Build order matters in two places. The puck must exist before anything reads
             * firstPuck.mass, and brickNumChoose must be filled before either brick loop indexes
             * it. All sizes come from outer fields as they stand at this moment.
             */
            ParticleSystem() {
                stick1_Diameter = puck_Diameter * 2.6f;
                sRadiusSx = puck_Diameter * 1.9f;
                sRadiusSy = puck_Diameter * 1.3f;

                // The default label sits before case 3, but Java still matches case 3 by value.
                // The default branch therefore covers 2 and every other value, including negatives
                // and numbers above 3.
                switch (stickSize) {
                    case 0:
                        stick1_Diameter = puck_Diameter * 2.6f;
                        sRadiusSx = puck_Diameter * 1.3f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;

                    case 1:
                        stick1_Diameter = puck_Diameter * 3.3f;
                        sRadiusSx = puck_Diameter * 1.8f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;

                    default:
                        stick1_Diameter = puck_Diameter * 3.8f;
                        sRadiusSx = puck_Diameter * 2.3f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;

                    case 3:
                        stick1_Diameter = puck_Diameter * 4.5f;
                        sRadiusSx = puck_Diameter * 2.8f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;
                }

                mBalls[0] = new Particle(getContext());

                    // shape1 0 draws a round stick of one stick diameter. shape1 1 draws a
                    // rectangle of 2·sRadiusSx by 2·sRadiusSy and then sets the collision diameter
                    // to 2.6 puck diameters, whatever stickSize is. Any other shape1 sets neither
                    // size nor background, so the view gets whatever stick1WidthPix and
                    // stick1HeightPix already hold.
                    if (shape1 == 0) {
                        // Adding 0.5 before the int cast rounds non-negative values to the nearest
                        // pixel. For example, 0.026 m at 1000 px/m gives 26.5, cast to 26.
                        stick1WidthPix = (int) (stick1_Diameter * mMetersToPixelsX + 0.5f);
                        stick1HeightPix = (int) (stick1_Diameter * mMetersToPixelsY + 0.5f);
                        mBalls[0].setBackgroundResource(R.drawable.bluestick_p_a);
                    } else if (shape1 == 1) {
                        stick1WidthPix = (int) (sRadiusSx * mMetersToPixelsX * 2 + 0.5f);
                        stick1HeightPix = (int) (sRadiusSy * mMetersToPixelsY * 2 + 0.5f);
                        mBalls[0].setBackgroundResource(R.drawable.squarepaddle2_128);
                        stick1_Diameter = puck_Diameter * 2.6f;
                    }


                mBalls[0].mPosX = meterWidth*0.7f;
                // The stick starts one puck diameter plus 0.6 stick diameters above the 8/9 height
                // line. For example, meterHeight 0.9, puck 0.01 and stick 0.026 give 0.8 - 0.0156
                // - 0.01 = 0.7744.
                mBalls[0].mPosY = meterHeight * 8 / 9 - stick1_Diameter * 0.6f - puck_Diameter;
                mBalls[0].mVelX = 0;
                mBalls[0].mVelY = 0;
                // For the rectangular shape this radius stays 1.3 puck diameters at every
                // stickSize, even though the drawn rectangle widens with stickSize.
                mBalls[0].mRadius = stick1_Diameter * 0.5f;
                mBalls[0].mass = StickMass;
                mBalls[0].life = 20001;
                mBalls[0].e = 1.0f;
                addView(mBalls[0], new ViewGroup.LayoutParams(stick1WidthPix, stick1HeightPix));
                mBalls[0].setOnTouchListener(stick1);

                // All three slots start equal to the stick's starting position, so any difference
                // taken between them is zero until they are updated.
                mPosX02 = mBalls[0].mPosX;
                mPosX01 = mBalls[0].mPosX;
                mPosX00 = mBalls[0].mPosX;
                mPosY02 = mBalls[0].mPosY;
                mPosY01 = mBalls[0].mPosY;
                mPosY00 = mBalls[0].mPosY;


                // This sets stick1_Diameter back to the player's size before the puck is placed
                // from it. The guardian branch in the loop below changes it again.
                switch (stickSize) {
                    case 0:
                        stick1_Diameter = puck_Diameter * 2.6f;
                        break;

                    case 1:
                        stick1_Diameter = puck_Diameter * 3.3f;
                        break;

                    default:
                        stick1_Diameter = puck_Diameter * 3.8f;
                        break;

                    case 3:
                        stick1_Diameter = puck_Diameter * 4.5f;
                        break;
                }

                if (shape1 == 1) {
                    stick1_Diameter = puck_Diameter * 2.6f;
                }
                // This is the one-puck view size. Several brick cases scale it temporarily, and it
                // is recomputed with this same formula after each brick.
                puckWidthPix = (int) (puck_Diameter * mMetersToPixelsX + 0.5f);
                puckHeightPix = (int) (puck_Diameter * mMetersToPixelsY + 0.5f);

                float speedPuck = 1e-6f;
                // The puck's slot is the one right after the moving boba block and right before
                // the first brick. It is built before the particle and awa loops because the
                // jupiter slots and several awa layouts copy firstPuck.mass. If the puck were
                // created later, those reads would throw NullPointerException.
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA] = new Particle(getContext());
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mPosX = meterWidth * 0.5f;
                // The puck starts at the horizontal centre, 2.5 stick diameters above meterHeight.
                // For example, puck 0.01 with stickSize 1 and shape1 0 gives stick 0.033 and y =
                // meterHeight - 0.0825.
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mPosY = meterHeight-stick1_Diameter*2.5f;
                mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA].mVelX = speedPuck;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mVelY = speedPuck;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mRadius = puck_Diameter * 0.5f;
                mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA].mass = massX* 1.0f;
                mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA].life = 1020;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].e = 1.0f;
                firstPuck = mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA];

                // The speed tier is picked from ballMaxVelX scaled by 1000. It sets the puck
                // image, strength and Bonus01. For example, ballMaxVelX 0.1 gives 100, the fourth
                // tier: strength 0.58 - 0.03·stickSize, which is 0.52 at stickSize 2, and Bonus01
                // 300. The lowest tier ignores stickSize.
                if (ballMaxVelX * 1000 <= 30) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.yellowpuck_32);
                    strength = 0.5f;
                    Bonus01 = 0;
                }else if (ballMaxVelX * 1000 <= 60) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.greenpuck2_32);
                    strength = 0.57f - stickSize * 0.01f * 1;
                    Bonus01 = 100;
                }else if (ballMaxVelX * 1000 <= 90) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.purplepuck_32);
                    strength = 0.59f - stickSize * 0.01f * 2;
                    Bonus01 = 200;
                }else if (ballMaxVelX * 1000 <= 120) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.bluepuck_32);
                    strength = 0.58f - stickSize * 0.01f * 3;
                    Bonus01 = 300;
                }else if (ballMaxVelX * 1000 <= 150) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.redpuck3_32);
                    strength = 0.55f - stickSize * 0.01f * 4;
                    Bonus01 = 400;
                }else {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.lev4puck_32);
                    strength = 0.55f - stickSize * 0.01f * 5;
                    Bonus01 = 500;
                }

                // Only Bonus01 is set in this constructor. Bonus02 to Bonus04 are summed as they
                // stand at this moment. In stages from 200 on, the guardian branch below sets
                // BonusPoint to 0 again after this, so the sum never survives there.
                if (gameOver) {
                    BonusPoint = 0;
                } else {
                    BonusPoint = Bonus01 + Bonus02 + Bonus03 + Bonus04;

                }


                addView(mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));

                ballWidthPix = (int)(sBallDiameter * mMetersToPixelsX + 0.5f);
                ballHeightPix = (int)(sBallDiameter * mMetersToPixelsY + 0.5f);

                // The branches are tested in order, so in stages from 100 on slot 1 becomes a
                // guardian even if it would otherwise be a jupiter or particle slot. Slots from
                // NUM_MAX_PARTICLES + 1 are jupiters. Slots below NUM_PARTICLES + 1 are active
                // particles. The rest are parked.
                for (int i = 1; i < NUM_MAX_PARTICLES + 1+NUM_JUPITER; i++) {

                    mBalls[i] = new Particle(getContext());
                    // Every slot in this loop starts with ballMass and e = 1. Only the jupiter
                    // branch replaces the mass.
                    mBalls[i].mass = ballMass;
                    mBalls[i].e = 1.0f;
                    if (stageNum >= 100 && stageNum < 200 && i==1) {
                            // The first level that matches wins: LevNum equal to k, or GameSpice
                            // set with levelNum equal to k. GameSpice is a boxed Boolean and is
                            // unboxed first in these conditions, so a null value throws
                            // NullPointerException here. If nothing matches, guardian_Diameter
                            // keeps its earlier value.
                            if ((GameSpice && levelNum == 0) || LevNum == 0) {
                                guardian_Diameter = puck_Diameter * 2.6f;
                            } else if ((GameSpice && levelNum == 1) || LevNum == 1) {
                                guardian_Diameter = puck_Diameter * 3.3f;
                            } else if ((GameSpice && levelNum == 2) || LevNum == 2) {
                                guardian_Diameter = puck_Diameter * 3.8f;
                            } else if ((GameSpice && levelNum >= 3) || LevNum >= 3) {
                                guardian_Diameter = puck_Diameter * 4.5f;
                            }

                        // The view is sized from guardian_Diameter, so the guardian drawn and the
                        // guardian collided with share one diameter.
                        guardianWidthPix = (int) (guardian_Diameter * mMetersToPixelsX + 0.5f);
                        guardianHeightPix = (int) (guardian_Diameter * mMetersToPixelsY + 0.5f);

                        mBalls[i].mPosX = meterWidth * 0.5f;
                        mBalls[i].mPosY = spanY*5f;
                        mBalls[i].mVelX = 0;
                        mBalls[i].mVelY = 0;
                        mBalls[i].mRadius = guardian_Diameter * 0.5f;
                        mBalls[i].life = 20020;
                        mBalls[i].setBackgroundResource(R.drawable.whiteball_a);

                    addView(mBalls[i], new ViewGroup.LayoutParams(guardianWidthPix, guardianHeightPix));
                } else if (stageNum >= 200 && i == 1) { //ガーディアン stage200-

                    // This overwrites the shared stick1_Diameter field with the player's
                    // stickSize, then applies shape2. In stages from 200 on the field afterwards
                    // follows shape2, not shape1.
                    switch (stickSize) {
                        case 0:
                            stick1_Diameter = puck_Diameter * 2.6f;
                            break;

                        case 1:
                            stick1_Diameter = puck_Diameter * 3.3f;
                            break;

                        default:
                            stick1_Diameter = puck_Diameter * 3.8f;
                            break;

                        case 3:
                            stick1_Diameter = puck_Diameter * 4.5f;
                            break;
                    }

                    if (shape2 == 1) {
                        stick1_Diameter = puck_Diameter * 2.6f;
                    }

                    mBalls[i].mPosX = meterWidth * 0.5f;
                    // The guardian stick sits 0.6 of its own diameter below 2·spanY. For example,
                    // spanY 0.05 and diameter 0.033 give 0.1198.
                    mBalls[i].mPosY = spanY*2f+ stick1_Diameter*0.6f;
                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = stick1_Diameter * 0.5f;
                    mBalls[i].life = 20020;

                    if (shape2 == 0) {
                        guardianWidthPix = (int) (stick1_Diameter * mMetersToPixelsX + 0.5f);
                        guardianHeightPix = (int) (stick1_Diameter * mMetersToPixelsY + 0.5f);
                        mBalls[i].setBackgroundResource(R.drawable.greenstick_p);
                    } else if (shape2 == 1) {
                        // The rectangle uses sRadiusSx and sRadiusSy, which were set from the
                        // player's stickSize, so a rectangular guardian is drawn at the same size
                        // as a rectangular player stick. A shape2 other than 0 or 1 leaves the
                        // earlier guardian pixel size and no background.
                        guardianWidthPix = (int) (sRadiusSx * mMetersToPixelsX * 2 + 0.5f);
                        guardianHeightPix = (int) (sRadiusSy * mMetersToPixelsY * 2 + 0.5f);
                        mBalls[i].setBackgroundResource(R.drawable.squarepaddle30_128);
                    }

                    addView(mBalls[i], new ViewGroup.LayoutParams(guardianWidthPix, guardianHeightPix));
                    mBalls[i].setOnTouchListener(gStick);
                    // This runs after the bonus sum above, so stages from 200 on always end with
                    // BonusPoint 0.
                    BonusPoint = 0;

                }else if (i>=NUM_MAX_PARTICLES+1) {
                    // The offset simplifies to (i - NUM_MAX_PARTICLES)·2·sBallDiameter. The first
                    // jupiter sits at 2·sBallDiameter, the next at 4.
                    mBalls[i].mPosX = ((i-1-NUM_MAX_PARTICLES+1)*2) * sBallDiameter;
                    mBalls[i].mPosY = spanY*8.7f;
                    mBalls[i].mVelX = 0.005f;
                    mBalls[i].mVelY = 0f;
                    mBalls[i].mRadius = puck_Diameter*0.3f;
                    mBalls[i].life = 1021;

                    mBalls[i].setBackgroundResource(R.drawable.jupiter10_32);

                    // Jupiters copy the puck's mass, which is why the puck is built first.
                    mBalls[i].mass = firstPuck.mass;
                    // The view is 0.6 puck diameters wide, twice the 0.3 radius factor above. Keep
                    // the two in step.
                    int j = (int) (puck_Diameter * mMetersToPixelsX* 0.6f  + 0.5f);
                    int k = (int) (puck_Diameter * mMetersToPixelsY * 0.6f + 0.5f);

                    addView(mBalls[i], new ViewGroup.LayoutParams(j,k));

                } else if (i< NUM_PARTICLES+1) {
                        // Active particles are spaced two ball diameters apart from x = 0: slot 1
                        // at 0, slot 2 at 2·sBallDiameter.
                        mBalls[i].mPosX = ((i - 1 ) * 2) * sBallDiameter;
                        mBalls[i].mPosY = spanY*8.0f;
                        mBalls[i].mVelX = 0.001f;
                        mBalls[i].mVelY = 0f;
                        mBalls[i].mRadius = sBallDiameter * 0.5f;
                        mBalls[i].life = 1000;
                        mBalls[i].setBackgroundResource(R.drawable.callisto40);
                        addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                    } else {
                        // Parked slots sit at twice the field size in both axes, with life 10010
                        // and score 0. This is the same as the unused moving boba slots and the
                        // empty fixed bricks.
                        mBalls[i].life = 10010;
                        mBalls[i].score = 0;
                    mBalls[i].mPosX = meterWidth * 2.0f;
                    mBalls[i].mPosY = meterHeight*2.0f;
                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = sBallDiameter * 0.5f;
                    mBalls[i].setBackgroundResource(R.drawable.callisto40);
                    addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                }
            }

                    // Awa and moving boba slots run from just after the jupiters up to, but not
                    // including, the puck slot. The first NUM_AWA are awa; the rest are moving
                    // boba.
                    for (int i = NUM_MAX_PARTICLES + 1+NUM_JUPITER; i < NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA; i++) {

                        mBalls[i] = new Particle(getContext());
                        mBalls[i].life = movingBobaLife;
                        mBalls[i].score = 50;
                        // planetSize 7 selects the small image. The awa stage branches below
                        // replace the background.
                        if (planetSize != 7) {
                            mBalls[i].setBackgroundResource(R.drawable.awa20_128);
                        } else {
                            mBalls[i].setBackgroundResource(R.drawable.awa_small_32);
                        }

                        mBalls[i].mass = ballMass;
                        mBalls[i].e = 1.0f;
                        // Stage tests run in this order: 12, 13, 30 to 44, 20 to 29, 102, then
                        // everything else.
                        if (NUM_AWA > 0 && i < NUM_MAX_PARTICLES + 1 +NUM_JUPITER + NUM_AWA) {
                            // Stage 12 fills at most 10 awa in rows of 4, 3, 2 and 1 at heights 2
                            // to 5 spanY. The second row sits at 6, 8 and 10 spanX, the third at 7
                            // and 9, and the last at 8. Awa slots past the tenth get no position
                            // and are not added as views.
                            if (stageNum == 12) {
                                mBalls[i].mVelX = 0;
                                mBalls[i].mVelY = 0;
                                mBalls[i].mRadius = puck_Diameter * 1.0f;

                                if (i<NUM_MAX_PARTICLES+1 +NUM_JUPITER+ 4){
                                    mBalls[i].mPosX = (((i-(NUM_MAX_PARTICLES + 1))*2)+5) * spanX;
                                    mBalls[i].mPosY = spanY *2.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }else if ( i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+ 7){
                                    mBalls[i].mPosX = (((i-(NUM_MAX_PARTICLES + 1+NUM_JUPITER)-4)*2)+6) * spanX;
                                    mBalls[i].mPosY = spanY *3.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }else if ( i < NUM_MAX_PARTICLES + 1 +NUM_JUPITER+ 9){
                                    mBalls[i].mPosX = (((i-(NUM_MAX_PARTICLES + 1+NUM_JUPITER)-7)*2)+7) * spanX;
                                    mBalls[i].mPosY =spanY *4.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }else if ( i < NUM_MAX_PARTICLES + 1 +NUM_JUPITER+10){
                                    mBalls[i].mPosX = spanX * 8.0f;
                                    mBalls[i].mPosY = spanY * 5.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }
                            } else if (stageNum == 13) {
                                mBalls[i].mVelX = 0;
                                mBalls[i].mVelY = 0;
                                mBalls[i].mRadius = puck_Diameter * 1.0f;

                                // Stage 13 places 4 awa at 2, 6, 10 and 14 spanX on row 2, and 3
                                // at 4, 8 and 12 spanX on row 6. Awa slots past the seventh are
                                // not positioned or added.
                                if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER +4) {
                                    mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) * 4) + 2) * spanX;
                                    mBalls[i].mPosY = spanY * 2.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.medamayaki_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix * 2, puckHeightPix * 2));
                                } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                    mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4) * 4) + 4) * spanX;
                                    mBalls[i].mPosY = spanY * 6.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.medamayaki_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix * 2, puckHeightPix * 2));
                                }
                            } else if (stageNum >= 30 && stageNum <=44) {
                                // Stage 30 to 44 awa move at 0.005 across row spanY. Awa k from 0
                                // sits at (k + 1)·2·spanX: 2, 4, 6 and so on.
                                mBalls[i].mVelX = 0.005f;
                                mBalls[i].mVelY = 0f;
                                mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.0f;
                                mBalls[i].mPosY = spanY;
                                mBalls[i].mass = firstPuck.mass;

                                // The size shrinks with level: radius 1.0, 0.65, 0.5 and 0.3 puck
                                // diameters. Each view scale is twice its radius factor, 2.0, 1.3,
                                // 1.0 and 0.6, so drawn and collision size match.
                                if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.0f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 2.0f + 0.5f), (int) (puckHeightPix * 2.0f + 0.5f)));
                                } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.65f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.3f + 0.5f), (int) (puckHeightPix * 1.3f + 0.5f)));
                                } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.0f + 0.5f), (int) (puckHeightPix * 1.0f + 0.5f)));
                                } else {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.3f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.6f + 0.5f), (int) (puckHeightPix * 0.6f + 0.5f)));
                                }

                            } else if (stageNum >= 20 && stageNum < 30) {
                                // Only stages 20 to 24 have a case below. In stages 25 to 29 these
                                // awa keep ballMass, get no position and are not added as views.
                                mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                mBalls[i].mVelX = 0;
                                mBalls[i].mVelY = 0;
                                mBalls[i].mRadius = puck_Diameter * 0.5f;
                                switch(stageNum) {
                                    case 20:
                                        // Stage 20 places rows of 4, 3, 2 and 1 at heights 3 to 6
                                        // spanY. The x values are 6.5 to 9.5, then 7 to 9, then
                                        // 7.5 and 8.5, then 8 spanX. Each row is centred on 8
                                        // spanX.
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+ 4) {
                                            mBalls[i].mPosX = ((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) + 6.5f) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = ((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) + 3) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = ((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7) + 7.5f) * spanX;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 6.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        }
                                        break;

                                    case 21:
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            // Stages 21 to 24 use the pyramid 5, 7, 9 and 11; 6, 8
                                            // and 10; 7 and 9; then 8 spanX. In stage 21 the
                                            // radius shrinks per row (0.8, 0.6, 0.5 and 0.4 puck
                                            // diameters), with view scales at twice those factors.
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER))*2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 1.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.8f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.6f + 0.5f), (int) (puckHeightPix * 1.6f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4)*2) + 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.6f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.2f + 0.5f), (int) (puckHeightPix * 1.2f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7)*2) + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.5f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.0f + 0.5f), (int) (puckHeightPix * 1.0f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 7.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.4f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));
                                        }
                                        break;

                                    case 22:
                                        mBalls[i].mass = firstPuck.mass * 0.5f;
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER))*2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 2.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4)*2) + 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7)*2) + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        }
                                        break;

                                    case 23:
                                        mBalls[i].mass = firstPuck.mass * 0.5f;
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER))*2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 2.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4)*2) + 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7)*2) + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        }
                                        break;

                                    case 24:
                                        mBalls[i].mass = firstPuck.mass * 0.5f;
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) *2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 2.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.5f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) - 4)*2+ 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.45f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.9f + 0.5f), (int) (puckHeightPix * 0.9f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) - 7)*2 + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.4f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.35f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.7f + 0.5f), (int) (puckHeightPix * 0.7f + 0.5f)));
                                        }
                                        break;
                                }

                            } else if (stageNum == 102) {

                                // Stage 102 awa weigh ballMass times 1e10. They are spaced
                                // 2.3·spanX apart, or 2.6 at level 3: awa k from 0 sits at 2.3·(k
                                // + 1)·spanX.
                                mBalls[i].mVelX = 0.003f;
                                mBalls[i].mVelY = 0f;
                                mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.3f;
                                mBalls[i].mass = ballMass * 10000000000f;
                                if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.8f * 0.5f;
                                    // mPosY + mRadius comes to 2·spanY + puck_Diameter/2 for every
                                    // size, so each awa's edge on that side lines up with that of
                                    // a puck-sized ball centred on 2·spanY.
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));
                                } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.0f * 0.5f;
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                                    mBalls[i].mVelX = 0.004f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.2f * 0.5f;
                                    mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.3f;
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.2f + 0.5f), (int) (puckHeightPix * 1.2f + 0.5f)));

                                } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {
                                    mBalls[i].mVelX = 0.005f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.6f * 0.5f;
                                    mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.6f;
                                    // At level 3 that shared edge lies 0.08 puck diameters further
                                    // out than at the other levels.
                                    mBalls[i].mPosY = spanY * 2.0f+puck_Diameter * 0.58f - mBalls[i].mRadius;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.6f+ 0.5f) , (int) (puckHeightPix * 1.6f + 0.5f)));

                                } else {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.3f * 0.5f;
                                    mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.3f;
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.3f + 0.5f), (int) (puckHeightPix * 1.3f + 0.5f)));

                                    // every one but the last stays still
                                    if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER + NUM_AWA - 1) {
                                        mBalls[i].mVelX = 0;
                                    }
                                }

                            } else  {

                                // In all other stages awa move at 0.003 along row spanY, 2·spanX
                                // apart. Radius and view shrink with level from 2.0 to 0.8 puck
                                // diameters, each view again twice its radius factor.
                                mBalls[i].mVelX = 0.003f;
                                mBalls[i].mVelY = 0f;
                                mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.0f;
                                mBalls[i].mPosY = spanY;
                                mBalls[i].mass = 100000f;

                                if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 2.0f * 0.5f;

                                    addView(mBalls[i], new ViewGroup.LayoutParams( puckWidthPix*2, puckHeightPix*2));
                                } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.6f * 0.5f;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.6f + 0.5f), (int) (puckHeightPix * 1.6f + 0.5f)));
                                } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {

                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.3f * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.3f + 0.5f), (int) (puckHeightPix * 1.3f + 0.5f)));
                                } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {

                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.0f * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));

                                } else {


                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.8f * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));

                                }
                            }

                        }

                        else if ((i < NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MOVINGBOBA)){
                            // Active moving boba get zero velocity at row 8·spanY. Slots from
                            // NUM_MOVINGBOBA up to NUM_MAX_MOVINGBOBA are parked below.
                            mBalls[i].mPosX = ((i-1)*2) * sBallDiameter;
                            mBalls[i].mPosY = spanY*8.0f;
                            mBalls[i].mVelX = 0f;
                            mBalls[i].mVelY = 0f;
                            mBalls[i].mRadius = sBallDiameter * 0.5f;

                            addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                        } else {
                            mBalls[i].life = 10010;
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = meterWidth * 2.0f;
                            mBalls[i].mPosY = meterHeight*2.0f;
                            mBalls[i].mVelX = 0;
                            mBalls[i].mVelY = 0;
                            mBalls[i].mRadius = sBallDiameter * 0.5f;
                            addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                        }
                    }

                // mBalls[1] is created by the first loop only when NUM_MAX_PARTICLES + NUM_JUPITER
                // is at least 1. The three slots start identical, as for the stick.
                mPosX20_02 = mBalls[1].mPosX;
                mPosX20_01 = mBalls[1].mPosX;
                mPosX20_00 = mBalls[1].mPosX;
                mPosY20_02 = mBalls[1].mPosY;
                mPosY20_01 = mBalls[1].mPosY;
                mPosY20_00 = mBalls[1].mPosY;

                // Only entries 0 to NUM_FIXED_BRICKS + NUM_MYBOBA - 1 are filled, 15 per pattern
                // row.
                int[] brickNumChoose = new int[(NUM_FIXED_BRICKS + NUM_MYBOBA)];
                // The fallback layout is pattern 10 in every row. It is a fresh local array, so
                // writing the lower rows into it below affects this construction only.
                int[] defaultDiamond = {10, 10, 10, 10, 10, 10, 10, 10, 10};
                int[] lowerLanes = {10, 10};

                // brick patterns, one row of 15 each
                int[] brickLane0 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                int[] brickLane1 = {0, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 0, 0, 0};
                int[] brickLane2 = {10, 10, 22, 0, 0, 0, 0, 0, 0, 0, 0, 0, 22, 10, 10};
                int[] brickLane3 = {90, 80, 90, 80, 22, 70, 25, 60, 50, 35, 50, 40, 30, 40, 30};
                int[] brickLane4 = {0, 0, 90, 80, 22, 0, 25, 60, 50, 0, 50, 40, 30, 0, 0};
                int[] brickLane5 = {0, 0, 90, 0, 0, 10, 0, 0, 0, 10, 0, 0, 40, 0, 0};
                int[] brickLane6 = {0, 0, 0, 95, 0, 0, 95, 0, 95, 0, 0, 95, 0, 0, 0};
                int[] brickLane7 = {0, 0, 95, 99, 10, 10, 0, 0, 0, 10, 10, 99, 95, 0, 0};
                int[] brickLane8 = {0, 0, 95, 0, 0, 99, 10, 10, 10, 99, 0, 0, 95, 0, 0};
                int[] brickLane9 = {10, 22, 10, 99, 99, 60, 70, 95, 90, 60, 99, 99, 10, 30, 22};
                int[] brickLane10 = {10, 22, 10, 40, 50, 60, 70, 80, 90, 60, 10, 10, 10, 30, 22};
                int[] brickLane11 = {10, 10, 99, 10, 10, 99, 10, 10, 10, 99, 10, 10, 99, 10, 10};
                int[] brickLane12 = {10, 10, 10, 99, 10, 10, 95, 10, 95, 10, 10, 99, 10, 10, 10};
                int[] brickLane13 = {10, 10, 10, 99, 99, 99, 10, 10, 10, 99, 99, 99, 10, 10, 10};
                int[] brickLane14 = {10, 10, 10, 99, 40, 22, 22, 30, 22, 22, 40, 99, 10, 10, 10};
                int[] brickLane15 = {0, 0, 60, 60, 60, 60, 60, 95, 60, 60, 60, 60, 60, 0, 0};
                int[] brickLane16 = {10, 10, 95, 22, 40, 40, 20, 99, 50, 50, 60, 60, 95, 10, 10};
                int[] brickLane17 = {80, 80, 99, 10, 10, 99, 10, 10, 10, 99, 10, 10, 99, 60, 60};
                int[] brickLane18 = {10, 10, 10, 10, 99, 0, 10, 0, 10, 0, 99, 10, 10, 10, 10};
                int[] brickLane19 = {0, 0, 10, 10, 0, 0, 0, 10, 0, 0, 0, 10, 10, 0, 0};
                int[] brickLane20 = {10, 10, 10, 99, 10, 99, 10, 99, 10, 99, 10, 99, 10, 10, 10};
                int[] brickLane21 = {10, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 10};
                int[] brickLane22 = {80, 80, 99, 99, 10, 10, 95, 10, 95, 10, 10, 99, 99, 60, 60};
                int[] brickLane23 = {10, 10, 10, 22, 22, 99, 30, 99, 30, 99, 40, 40, 50, 50, 10};
                int[] brickLane24 = {10, 10, 10, 22, 22, 99, 30, 30, 30, 99, 40, 40, 50, 50, 10};
                int[] brickLane25 = {0, 0, 0, 0, 99, 10, 10, 10, 10, 10, 99, 0, 0, 0, 0};
                int[] brickLane26 = {0, 0, 0, 0, 95, 10, 10, 10, 10, 10, 95, 0, 0, 0, 0};
                int[] brickLane27 = {0, 99, 0, 0, 99, 0, 0, 0, 0, 0, 99, 0, 0, 99, 0};
                int[] brickLane28 = {0, 0, 0, 0, 95, 0, 0, 0, 0, 0, 95, 0, 0, 0, 0};
                int[] brickLane29 = {10, 95, 10, 22, 95, 30, 40, 50, 60, 70, 95, 90, 90, 95, 10};
                int[] brickLane30 = {70, 60, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0, 40, 50, 50};
                int[] brickLane31 = {60, 70, 10, 30, 0, 30, 0, 10, 0, 40, 0, 30, 40, 50, 50};
                int[] brickLane32 = {70, 60, 10, 22, 40, 0, 10, 0, 30, 0, 30, 22, 40, 50, 50};
                int[] brickLane33 = {70, 60, 10, 22, 40, 30, 0, 10, 0, 40, 30, 22, 40, 50, 50};
                int[] brickLane34 = {0, 20, 0, 10, 0, 20, 0, 80, 0, 20, 0, 10, 0, 20, 0};
                int[] brickLane35 = {90, 0, 0, 20, 0, 0, 0, 20, 0, 0, 0, 20, 0, 0, 90};
                int[] brickLane36 = {90, 80, 70, 0, 70, 80, 90, 0, 90, 80, 70, 0, 70, 80, 90};
                int[] brickLane37 = {90, 0, 70, 0, 70, 0, 90, 10, 90, 0, 70, 0, 70, 0, 90};
                int[] brickLane39 = {0, 0, 10, 95, 10, 10, 10, 10, 10, 10, 10, 95, 10, 0, 0};
                int[] brickLane40 = {10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10};
                int[] brickLane41 = {10, 0, 0, 93, 0, 0, 10, 99, 10, 0, 0, 93, 0, 0, 10};
                int[] brickLane42 = {10, 90, 0, 0, 0, 80, 10, 20, 10, 40, 0, 0, 0, 20, 10};
                int[] brickLane43 = {10, 20, 30, 95, 40, 30, 10, 99, 10, 30, 70, 95, 80, 90, 10};
                int[] brickLane44 = {0, 0, 0, 0, 0, 0, 0, 93, 0, 0, 0, 0, 0, 0, 0};
                int[] brickLane45 = {10, 20, 30, 40, 50, 95, 0, 93, 0, 95, 60, 70, 80, 90, 35};
                int[] brickLane47 = {10, 10, 10, 95, 10, 10, 0, 0, 0, 10, 10, 95, 10, 10, 10};
                int[] brickLane48 = {10, 10, 10, 95, 10, 10, 10, 10, 10, 10, 10, 95, 10, 10, 10};
                int[] brickLane49 = {0, 0, 0, 95, 0, 0, 0, 0, 0, 0, 0, 95, 0, 0, 0};
                int[] brickLane50 = {10, 10, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 10, 10};
                int[] brickLane51 = {0, 99, 0, 99, 0, 99, 0, 99, 0, 99, 0, 99, 0, 99, 0};
                int[] brickLane52 = {10, 10, 20, 99, 20, 30, 99, 10, 99, 40, 50, 99, 60, 10, 10};
                int[] brickLane53 = {10, 10, 30, 99, 40, 50, 60, 99, 70, 80, 90, 99, 30, 10, 10};
                int[] brickLane54 = {95, 95, 0, 95, 95, 10, 10, 10, 10, 10, 95, 95, 0, 95, 95};
                int[] brickLane55 = {0, 0, 0, 95, 0, 0, 0, 0, 0, 0, 0, 95, 0, 0, 0};
                int[] brickLane56 = {0, 0, 0, 95, 0, 95, 0, 0, 0, 95, 0, 95, 0, 0, 0};
                int[] brickLane57 = {0, 0, 95, 0, 0, 0, 0, 95, 0, 0, 0, 0, 95, 0, 0};
                int[] brickLane58 = {0, 0, 70, 20, 10, 95, 10, 95, 10, 95, 10, 30, 60, 0, 0};
                int[] brickLane59 = {0, 10, 95, 10, 0, 94, 0, 10, 0, 94, 0, 10, 95, 10, 0};
                int[] brickLane60 = {10, 10, 10, 0, 94, 0, 10, 10, 10, 0, 94, 0, 10, 10, 10};
                int[] brickLane61 = {10, 10, 10, 10, 0, 10, 0, 94, 0, 10, 10, 10, 10, 10, 10};
                int[] brickLane62 = {0, 0, 0, 94, 0, 10, 0, 94, 0, 10, 0, 94, 0, 0, 0};
                int[] brickLane63 = {0, 0, 94, 0, 10, 10, 30, 95, 30, 10, 10, 0, 94, 0, 0};
                int[] brickLane64 = {0, 0, 10, 10, 95, 95, 95, 95, 95, 95, 95, 10, 10, 0, 0};
                int[] brickLane65 = {10, 10, 95, 95, 22, 30, 95, 40, 95, 50, 60, 95, 80, 90, 70};
                int[] brickLane66 = {10, 10, 22, 95, 22, 30, 95, 40, 95, 50, 60, 95, 95, 90, 70};
                int[] brickLane70 = {0, 0, 98, 0, 0, 0, 98, 0, 98, 0, 0, 0, 98, 0, 0};
                int[] brickLane71 = {0, 0, 0, 0, 0, 98, 0, 0, 0, 98, 0, 0, 0, 0, 0};
                int[] brickLane72 = {0, 0, 98, 0, 0, 0, 0, 0, 0, 0, 0, 0, 98, 0, 0};
                int[] brickLane73 = {0, 0, 98, 97, 96, 96, 96, 96, 96, 96, 96, 97, 98, 0, 0};
                int[] brickLane74 = {0, 0, 0, 0, 98, 96, 96, 96, 96, 96, 98, 0, 0, 0, 0};
                int[] brickLane75 = {0, 97, 96, 97, 96, 98, 96, 96, 96, 98, 96, 97, 96, 97, 0};
                int[] brickLane76 = {0, 0, 98, 97, 96, 96, 0, 98, 0, 96, 96, 97, 98, 0, 0};
                int[] brickLane77 = {0, 0, 98, 0, 0, 97, 96, 96, 96, 97, 0, 0, 98, 0, 0};
                int[] brickLane78 = {0, 0, 98, 96, 96, 96, 98, 96, 98, 96, 96, 96, 98, 0, 0};
                int[] brickLane79 = {0, 0, 0, 98, 97, 96, 96, 96, 96, 96, 97, 98, 0, 0, 0};
                int[] brickLane80 = {0, 0, 97, 96, 97, 96, 97, 96, 97, 96, 97, 96, 97, 0, 0};
                int[] brickLane81 = {0, 0, 0, 0, 97, 0, 0, 0, 0, 0, 97, 0, 0, 0, 0};
                int[] brickLane82 = {0, 0, 0, 98, 98, 96, 96, 96, 96, 96, 98, 98, 0, 0, 0};
                int[] brickLane83 = {0, 0, 0, 97, 0, 0, 0, 0, 0, 0, 0, 97, 0, 0, 0};
                int[] brickLane84 = {0, 0, 0, 97, 96, 96, 98, 96, 98, 96, 96, 97, 0, 0, 0};
                int[] brickLane85 = {0, 98, 0, 98, 96, 96, 96, 96, 96, 96, 96, 98, 0, 98, 0};
                int[] brickLane86 = {0, 98, 96, 96, 98, 96, 98, 96, 98, 96, 98, 96, 96, 98, 0};
                int[] brickLane87 = {0, 0, 0, 98, 96, 96, 0, 98, 0, 96, 96, 98, 0, 0, 0};
                int[] brickLane88 = {0, 0, 98, 0, 0, 97, 96, 96, 96, 97, 0, 0, 98, 0, 0};
                int[] brickLane89 = {0, 0, 0, 98, 0, 0, 0, 0, 0, 0, 0, 98, 0, 0, 0};
                int[] brickLane90 = {0, 0, 0, 0, 98, 0, 0, 0, 0, 0, 98, 0, 0, 0, 0};
                int[] brickLane91 = {0, 0, 0, 96, 98, 96, 98, 96, 98, 96, 98, 96, 0, 0, 0};
                int[] brickLane92 = {0, 0, 0, 98, 96, 98, 96, 96, 96, 98, 96, 98, 0, 0, 0};
                int[] brickLane93 = {0, 0, 96, 96, 0, 0, 0, 96, 0, 0, 0, 96, 96, 0, 0};
                int[] brickLane94 = {0, 0, 0, 97, 0, 96, 96, 96, 96, 96, 0, 97, 0, 0, 0};
                int[] brickLane95 = {0, 0, 96, 96, 0, 97, 0, 96, 0, 97, 0, 96, 96, 0, 0};
                int[] brickLane96 = {0, 0, 0, 0, 96, 98, 96, 96, 96, 98, 96, 0, 0, 0, 0};
                int[] brickLane97 = {96, 98, 96, 98, 96, 98, 96, 98, 96, 98, 96, 98, 96, 98, 96};

                // pattern number for each row of the current stage
                int[] diamond;
                // A stage not listed here uses defaultDiamond. Entries 7 and 8 of each array below
                // are replaced after the switch.
                switch (stageNum) {
                    case 0:
                        diamond = new int[]{0, 1, 1, 1, 1, 1, 1, 0, 74};
                        break;

                    case 1:
                        diamond = new int[]{0, 13, 14, 14, 14, 13, 13, 0, 91};
                        break;

                    case 2:
                        // Stage 2 looks at LevNum only. GameSpice and levelNum play no part in
                        // this choice.
                        if (LevNum != 0) {
                            diamond = new int[]{11, 14, 0, 49, 44, 49, 0, 72, 74};
                        } else {
                            diamond = new int[]{11, 14, 0, 49, 0, 49, 0, 72, 74};
                        }
                        break;

                    case 3:
                        diamond = new int[]{14, 27, 0, 13, 11, 10, 0, 72, 91};
                        break;

                    case 4:
                        diamond = new int[]{0, 50, 21, 15, 21, 50, 21, 80, 81};
                        break;

                    case 10:
                        diamond = new int[]{0, 20, 18, 10, 50, 20, 20, 72, 91};
                        break;

                    case 11:
                        diamond = new int[]{10, 56, 61, 60, 61, 10, 55, 72, 91};
                        break;

                    case 12:
                        diamond = new int[]{10, 30, 31, 32, 33, 10, 55, 72, 91};
                        break;

                    case 13:
                        diamond = new int[]{40, 34, 54, 10, 15, 35, 15, 72, 91};
                        break;

                    case 14:
                        diamond = new int[]{37, 34, 37, 56, 36, 35, 55, 72, 91};
                        break;

                    case 20:
                        diamond = new int[]{0, 56, 0, 0, 0, 0, 27, 72, 91};
                        break;

                    case 21:
                        diamond = new int[]{0, 59, 0, 61, 0, 59, 0, 72, 82};
                        break;

                    case 22:
                        diamond = new int[]{0, 56, 0, 56, 0, 55, 57, 72, 91};
                        break;

                    case 23:
                        diamond = new int[]{10, 56, 18, 33, 18, 10, 27, 72, 82};
                        break;

                    case 24:
                        diamond = new int[]{10, 2, 2, 2, 47, 50, 27, 72, 82};
                        break;

                    case 30:
                        diamond = new int[]{0, 48, 52, 53, 3, 52, 53, 72, 82};
                        break;

                    case 31:
                        diamond = new int[]{0, 11, 12, 9, 22, 24, 57, 72, 82};
                        break;

                    case 32:
                        diamond = new int[]{0, 56, 59, 4, 58, 5, 62, 72, 82};
                        break;

                    case 33:
                        diamond = new int[]{0, 56, 62, 58, 59, 58, 62, 72, 82};
                        break;

                    case 34:
                        diamond = new int[]{0, 64, 1, 63, 1, 64, 1, 72, 82};
                        break;

                    case 40:
                        diamond = new int[]{0, 3, 3, 3, 3, 3, 3, 72, 82};
                        break;

                    case 41:
                        diamond = new int[]{0, 9, 65, 66, 65, 66, 13, 72, 82};
                        break;

                    case 42:
                        diamond = new int[]{0, 43, 42, 41, 42, 43, 29, 72, 82};
                        break;

                    case 43:
                        diamond = new int[]{0, 10, 16, 17, 21, 22, 29, 72, 82};
                        break;

                    case 44:
                        diamond = new int[]{0, 63, 64, 63, 47, 45, 47, 72, 82};
                        break;

                    case 100:
                        if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                            diamond = new int[]{26, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                            diamond = new int[]{15, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                            diamond = new int[]{39, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {
                            diamond = new int[]{58, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 4 || (GameSpice && levelNum == 4)) {
                            diamond = new int[]{14, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else {
                            diamond = defaultDiamond;
                        }
                        break;

                    case 101:
                        diamond = new int[]{51, 0, 1, 1, 1, 1, 1, 72, 74};
                        break;

                    case 102:
                        if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                            diamond = new int[]{3, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                            diamond = new int[]{48, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                            diamond = new int[]{11, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {
                            diamond = new int[]{16, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 4 || (GameSpice && levelNum == 4)) {
                            diamond = new int[]{40, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else {
                            diamond = defaultDiamond;
                        }
                        break;

                    case 103:
                        diamond = new int[]{56, 0, 0, 15, 15, 39, 15, 72, 74};
                        break;

                    case 104:
                        diamond = new int[]{0, 29, 0, 0, 0, 0, 0, 72, 74};
                        break;

                    case 200:
                        diamond = new int[]{0, 26, 0, 0, 0, 0, 0, 74, 0};
                        lowerLanes = new int[]{74, 0};
                        break;

                    case 201:
                        diamond = new int[]{40, 0, 0, 0, 0, 0, 0, 0, 97};
                        lowerLanes = new int[]{0, 97};
                        break;

                    case 202:
                        diamond = new int[]{26, 28, 0, 0, 0, 0, 0, 73, 75};
                        lowerLanes = new int[]{90, 74};
                        break;

                    case 203:
                        diamond = new int[]{19, 6, 0, 0, 0, 0, 0, 73, 94};
                        lowerLanes = new int[]{70, 93};
                        break;

                    case 204:
                        diamond = new int[]{8, 7, 0, 0, 0, 0, 0, 0, 0};
                        lowerLanes = new int[]{76, 77};
                        break;

                    default:
                        diamond = defaultDiamond;
                        break;
                }

                // the last two rows depend on the level and on the last digit of the stage
                int stageDigit = stageNum % 10;
                // Below stage 200 the last two rows depend on the level and on stageNum % 10. For
                // example, LevNum 1 in stage 12 gives {72, 85}. If no level from 0 to 4 matches,
                // lowerLanes keeps its earlier value. From stage 200 on, the per-stage lowerLanes
                // set in the switch always applies.
                if ((LevNum == 0 || (levelNum == 0 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 0) {
                        lowerLanes = new int[]{70, 97};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{76, 77};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{70, 78};
                    } else {
                        lowerLanes = new int[]{71, 75};
                    }
                } else if ((LevNum == 1 || (levelNum == 1 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{0, 86};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{72, 85};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{73, 89};
                    } else {
                        lowerLanes = new int[]{87, 88};
                    }
                } else if ((LevNum == 2 || (levelNum == 2 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{0, 80};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{81, 82};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{83, 84};
                    } else {
                        lowerLanes = new int[]{71, 79};
                    }
                } else if ((LevNum == 3 || (levelNum == 3 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{70, 82};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{90, 92};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{70, 91};
                    } else {
                        lowerLanes = new int[]{90, 74};
                    }
                } else if ((LevNum == 4 || (levelNum == 4 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{94, 0};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{0, 95};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{0, 96};
                    } else {
                        lowerLanes = new int[]{74, 0};
                    }
                }
                // Entries 7 and 8 of whichever diamond was chosen are replaced here. The last two
                // rows therefore come only from lowerLanes: {10, 10} unless a stage case or the
                // level block above set it.
                diamond[7] = lowerLanes[0];
                diamond[8] = lowerLanes[1];

                // Each run of 15 entries takes one pattern number from diamond, and q picks the
                // column inside that row. For example, i = 37 reads diamond[2] at column 7.
                // diamond has 9 entries, so NUM_FIXED_BRICKS + NUM_MYBOBA above 135 throws
                // ArrayIndexOutOfBoundsException. The fixed bricks consume the first
                // NUM_FIXED_BRICKS entries and the second brick loop the rest. For instance, 105
                // fixed and 30 more would give rows 0 to 6 to the fixed bricks and rows 7 and 8 to
                // the second loop.
                for (int i = 0; i < NUM_FIXED_BRICKS + NUM_MYBOBA; i++) {
                    int stage = diamond[i / 15];
                    int q = i % 15;

                    // A pattern number with no case here leaves that row at 0, Java's default for
                    // a new int array. Both brick loops treat 0 as an empty, parked slot.
                    switch (stage) {
                        case 0:
                            brickNumChoose[i] = brickLane0[q];
                            break;
                        case 1:
                            brickNumChoose[i] = brickLane1[q];
                            break;
                        case 2:
                            brickNumChoose[i] = brickLane2[q];
                            break;
                        case 3:
                            brickNumChoose[i] = brickLane3[q];
                            break;
                        case 4:
                            brickNumChoose[i] = brickLane4[q];
                            break;
                        case 5:
                            brickNumChoose[i] = brickLane5[q];
                            // falls through to case 6
                        case 6:
                            brickNumChoose[i] = brickLane6[q];
                            break;
                        case 7:
                            brickNumChoose[i] = brickLane7[q];
                            break;
                        case 8:
                            brickNumChoose[i] = brickLane8[q];
                            break;
                        case 9:
                            brickNumChoose[i] = brickLane9[q];
                            break;
                        case 10:
                            brickNumChoose[i] = brickLane10[q];
                            break;
                        case 11:
                            brickNumChoose[i] = brickLane11[q];
                            break;
                        case 12:
                            brickNumChoose[i] = brickLane12[q];
                            break;
                        case 13:
                            brickNumChoose[i] = brickLane13[q];
                            break;
                        case 14:
                            brickNumChoose[i] = brickLane14[q];
                            break;
                        case 15:
                            brickNumChoose[i] = brickLane15[q];
                            break;
                        case 16:
                            brickNumChoose[i] = brickLane16[q];
                            break;
                        case 17:
                            brickNumChoose[i] = brickLane17[q];
                            break;
                        case 18:
                            brickNumChoose[i] = brickLane18[q];
                            break;
                        case 19:
                            brickNumChoose[i] = brickLane19[q];
                            break;
                        case 20:
                            brickNumChoose[i] = brickLane20[q];
                            break;
                        case 21:
                            brickNumChoose[i] = brickLane21[q];
                            break;
                        case 22:
                            brickNumChoose[i] = brickLane22[q];
                            break;
                        case 23:
                            brickNumChoose[i] = brickLane23[q];
                            break;
                        case 24:
                            brickNumChoose[i] = brickLane24[q];
                            break;
                        case 25:
                            brickNumChoose[i] = brickLane25[q];
                            break;
                        case 26:
                            brickNumChoose[i] = brickLane26[q];
                            break;
                        case 27:
                            brickNumChoose[i] = brickLane27[q];
                            break;
                        case 28:
                            brickNumChoose[i] = brickLane28[q];
                            break;
                        case 29:
                            brickNumChoose[i] = brickLane29[q];
                            break;
                        case 30:
                            brickNumChoose[i] = brickLane30[q];
                            break;
                        case 31:
                            brickNumChoose[i] = brickLane31[q];
                            break;
                        case 32:
                            brickNumChoose[i] = brickLane32[q];
                            break;
                        case 33:
                            brickNumChoose[i] = brickLane33[q];
                            break;
                        case 34:
                            brickNumChoose[i] = brickLane34[q];
                            break;
                        case 35:
                            brickNumChoose[i] = brickLane35[q];
                            break;
                        case 36:
                            brickNumChoose[i] = brickLane36[q];
                            break;
                        case 37:
                            brickNumChoose[i] = brickLane37[q];
                            break;
                        case 39:
                            brickNumChoose[i] = brickLane39[q];
                            break;
                        case 40:
                            brickNumChoose[i] = brickLane40[q];
                            break;
                        case 41:
                            brickNumChoose[i] = brickLane41[q];
                            break;
                        case 42:
                            brickNumChoose[i] = brickLane42[q];
                            break;
                        case 43:
                            brickNumChoose[i] = brickLane43[q];
                            break;
                        case 44:
                            brickNumChoose[i] = brickLane44[q];
                            // falls through to case 45
                        case 45:
                            brickNumChoose[i] = brickLane45[q];
                            break;
                        case 47:
                            brickNumChoose[i] = brickLane47[q];
                            break;
                        case 48:
                            brickNumChoose[i] = brickLane48[q];
                            break;
                        case 49:
                            brickNumChoose[i] = brickLane49[q];
                            break;
                        case 50:
                            brickNumChoose[i] = brickLane50[q];
                            break;
                        case 51:
                            brickNumChoose[i] = brickLane51[q];
                            break;
                        case 52:
                            brickNumChoose[i] = brickLane52[q];
                            break;
                        case 53:
                            brickNumChoose[i] = brickLane53[q];
                            break;
                        case 54:
                            brickNumChoose[i] = brickLane54[q];
                            break;
                        case 55:
                            brickNumChoose[i] = brickLane55[q];
                            break;
                        case 56:
                            brickNumChoose[i] = brickLane56[q];
                            break;
                        case 57:
                            brickNumChoose[i] = brickLane57[q];
                            break;
                        case 58:
                            brickNumChoose[i] = brickLane58[q];
                            break;
                        case 59:
                            brickNumChoose[i] = brickLane59[q];
                            break;
                        case 60:
                            brickNumChoose[i] = brickLane60[q];
                            break;
                        case 61:
                            brickNumChoose[i] = brickLane61[q];
                            break;
                        case 62:
                            brickNumChoose[i] = brickLane62[q];
                            break;
                        case 63:
                            brickNumChoose[i] = brickLane63[q];
                            break;
                        case 64:
                            brickNumChoose[i] = brickLane64[q];
                            break;
                        case 65:
                            brickNumChoose[i] = brickLane65[q];
                            break;
                        case 66:
                            brickNumChoose[i] = brickLane66[q];
                            break;
                        case 70:
                            brickNumChoose[i] = brickLane70[q];
                            break;
                        case 71:
                            brickNumChoose[i] = brickLane71[q];
                            break;
                        case 72:
                            brickNumChoose[i] = brickLane72[q];
                            break;
                        case 73:
                            brickNumChoose[i] = brickLane73[q];
                            break;
                        case 74:
                            brickNumChoose[i] = brickLane74[q];
                            break;
                        case 75:
                            brickNumChoose[i] = brickLane75[q];
                            break;
                        case 76:
                            brickNumChoose[i] = brickLane76[q];
                            break;
                        case 77:
                            brickNumChoose[i] = brickLane77[q];
                            break;
                        case 78:
                            brickNumChoose[i] = brickLane78[q];
                            break;
                        case 79:
                            brickNumChoose[i] = brickLane79[q];
                            break;
                        case 80:
                            brickNumChoose[i] = brickLane80[q];
                            break;
                        case 81:
                            brickNumChoose[i] = brickLane81[q];
                            break;
                        case 82:
                            brickNumChoose[i] = brickLane82[q];
                            break;
                        case 83:
                            brickNumChoose[i] = brickLane83[q];
                            break;
                        case 84:
                            brickNumChoose[i] = brickLane84[q];
                            break;
                        case 85:
                            brickNumChoose[i] = brickLane85[q];
                            break;
                        case 86:
                            brickNumChoose[i] = brickLane86[q];
                            break;
                        case 87:
                            brickNumChoose[i] = brickLane87[q];
                            break;
                        case 88:
                            brickNumChoose[i] = brickLane88[q];
                            break;
                        case 89:
                            brickNumChoose[i] = brickLane89[q];
                            break;
                        case 90:
                            brickNumChoose[i] = brickLane90[q];
                            break;
                        case 91:
                            brickNumChoose[i] = brickLane91[q];
                            break;
                        case 92:
                            brickNumChoose[i] = brickLane92[q];
                            break;
                        case 93:
                            brickNumChoose[i] = brickLane93[q];
                            break;
                        case 94:
                            brickNumChoose[i] = brickLane94[q];
                            break;
                        case 95:
                            brickNumChoose[i] = brickLane95[q];
                            break;
                        case 96:
                            brickNumChoose[i] = brickLane96[q];
                            break;
                        case 97:
                            brickNumChoose[i] = brickLane97[q];
                            break;
                    }
                }


                // The break target counts every pattern entry from 1 to 92, across the whole
                // pattern including the part read by the second brick loop. Below stage 200 it
                // also adds every awa and active moving boba. Entries 93 to 99 never count.
                allQuantity = 0;

                if (stageNum >= 200) {
                    allQuantity = 0;
                } else {
                    allQuantity = NUM_MOVINGBOBA + NUM_AWA;
                }

                myBobaQuantity = 0;

                for (int i = 0; i < NUM_FIXED_BRICKS + NUM_MYBOBA; i++) {

                    int t = brickNumChoose[i];
                    if (t != 0) {
                        if (t <= 92) {
                            allQuantity += 1;
                        }
                    }

                    // Only value 96 counts toward remainingNum, and 96 is also excluded from
                    // allQuantity by the <= 92 test above.
                    if (t == 96) {
                        myBobaQuantity += 1;
                    }
                }

                // breakNum, quantity and remainingNum are reset on every construction, so building
                // a new ParticleSystem starts the count over.
                breakNum = 0;
                quantity = allQuantity;
                remainingNum = myBobaQuantity;

                // Fixed bricks fill from the slot after the puck up to NUM_ARRAYS - NUM_MYBOBA.
                // brickCounter runs from 0 and indexes the pattern directly.
                for (int i = NUM_MAX_PARTICLES + 2+NUM_JUPITER + NUM_AWA+NUM_MAX_MOVINGBOBA; i < (NUM_ARRAYS - (NUM_MYBOBA )); i++) {
                    mBalls[i] = new Particle(getContext());
                    brickCounter = i-(NUM_MAX_PARTICLES + 2+NUM_JUPITER + NUM_AWA+NUM_MAX_MOVINGBOBA);
                    // x is the 1-based column and x2 the 1-based row of this fixed brick. With
                    // NUM_ITIRETU_BRICKS 15, brickCounter 0 gives (1, 1) and brickCounter 16 gives
                    // (2, 2). The position is then (x·spanX, x2·spanY). The column here follows
                    // NUM_ITIRETU_BRICKS, while the pattern lookup above always steps by 15. The
                    // drawn column and the pattern column agree only when NUM_ITIRETU_BRICKS is
                    // 15.
                    int x = (i - (NUM_MAX_PARTICLES+2 + NUM_JUPITER+NUM_AWA + NUM_MAX_MOVINGBOBA)) % NUM_ITIRETU_BRICKS + 1;
                    int x2 = (i - (NUM_MAX_PARTICLES+2+ NUM_JUPITER+NUM_AWA + NUM_MAX_MOVINGBOBA-1) + NUM_ITIRETU_BRICKS - 1) / NUM_ITIRETU_BRICKS;

                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = puck_Diameter * 0.5f;
                    mBalls[i].brickCounter = brickCounter;

                    // A value with no case here gets only its velocity, radius and brickCounter
                    // set. Mass, life, e, score, background and position stay at whatever a new
                    // Particle starts with. In this loop that covers 96, 97 and 98.
                    switch (brickNumChoose[brickCounter]) {

                        // Empty entries still get a Particle and a view, parked at twice the field
                        // size.
                        case 0:
                            mBalls[i].mass = 1e6f;
                            mBalls[i].life = 10010;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.awa4_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = meterWidth * 2.0f;
                            mBalls[i].mPosY = meterHeight * 2.0f;
                            break;

                        case 10:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            // gazo picks the image for value 10 only. A gazo outside 0 to 9 sets
                            // no background.
                            switch (gazo) {

                                case 0:
                                    mBalls[i].setBackgroundResource(R.drawable.greenjelly32);
                                    break;

                                case 1:
                                    mBalls[i].setBackgroundResource(R.drawable.orangejelly32);
                                    break;

                                case 2:
                                    mBalls[i].setBackgroundResource(R.drawable.darkgreenjelly32);
                                    break;

                                case 3:
                                    mBalls[i].setBackgroundResource(R.drawable.goldjelly_32);
                                    break;

                                case 4:
                                    mBalls[i].setBackgroundResource(R.drawable.suika_32);
                                    break;

                                case 5:
                                    mBalls[i].setBackgroundResource(R.drawable.melon_32);
                                    break;

                                case 6:
                                    mBalls[i].setBackgroundResource(R.drawable.apple_32);
                                    break;

                                case 7:
                                    mBalls[i].setBackgroundResource(R.drawable.orange_32);
                                    break;

                                case 8:
                                    mBalls[i].setBackgroundResource(R.drawable.whitejelly_32);
                                    break;

                                case 9:
                                    mBalls[i].setBackgroundResource(R.drawable.yellowjelly_32);
                                    break;
                            }
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 22:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.orangejelly32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 20:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.orangeball_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        // Value 93 is four puck diameters in both radius and view. For example, a
                        // 30 px puck gives a 120 px view.
                        case 93:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.earth9_128);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            mBalls[i].mRadius = puck_Diameter * 0.5f * 4.0f;
                            puckWidthPix *= 4;
                            puckHeightPix *= 4;
                            break;

                        case 94:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.earth9_128);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            mBalls[i].mRadius = puck_Diameter * 0.5f * 2.0f;
                            puckWidthPix *= 2;
                            puckHeightPix *= 2;
                            break;

                        case 95:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.earth6_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            mBalls[i].mRadius = puck_Diameter * 0.5f * 0.33f;
                            // Integer division rounds down: a 30 px puck gives 10 px, and 31 px
                            // also gives 10 px.
                            puckWidthPix /= 3;
                            puckHeightPix /= 3;
                            break;

                            case 99://defensive
                                mBalls[i].mass = 1e12f;
                                mBalls[i].life = 10001;
                                mBalls[i].e = 1.0f;
                                mBalls[i].setBackgroundResource(R.drawable.earth6_32);
                                mBalls[i].score = 0;
                                mBalls[i].mPosX = x * spanX;
                                mBalls[i].mPosY = spanY * x2;
                                break;

                        case 25://gold kin
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.goldjelly_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 30:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.darkgreenjelly32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 35:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.greenjelly32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                            case 40:
                                mBalls[i].mass = 1e12f;
                                mBalls[i].life = 1;
                                mBalls[i].e = 1.0f;
                                mBalls[i].setBackgroundResource(R.drawable.suika_32);
                                mBalls[i].score = 10;
                                mBalls[i].mPosX = x * spanX;
                                mBalls[i].mPosY = spanY * x2;
                                break;

                        case 50:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.melon_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;


                        case 60:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.yellowjelly_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 70:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.orange_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 80:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.apple_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                            case 90:
                                mBalls[i].mass = 1e12f;
                                mBalls[i].life = 1;
                                mBalls[i].e = 1.0f;
                                mBalls[i].setBackgroundResource(R.drawable.redjelly_32);
                                mBalls[i].score = 10;
                                mBalls[i].mPosX = x * spanX;
                                mBalls[i].mPosY = spanY * x2;
                                break;
                    }
                    // puckWidthPix and puckHeightPix serve as the view size for this one brick.
                    // Cases 93, 94 and 95 scale them, so a scaling case must run before this
                    // addView. The two lines after it restore the one-puck size before the next
                    // brick.
                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                    puckWidthPix = (int) (puck_Diameter * mMetersToPixelsX + 0.5f);
                    puckHeightPix = (int) (puck_Diameter * mMetersToPixelsY + 0.5f);
                }

                // The second brick loop starts NUM_FIXED_BRICKS slots after the first brick.
                // brickCounter keeps counting on from the fixed bricks, so it reads the pattern
                // entries that follow theirs.
                for (int i = NUM_MAX_PARTICLES + 2+NUM_JUPITER+ NUM_AWA+NUM_MAX_MOVINGBOBA+NUM_FIXED_BRICKS; i < (NUM_ARRAYS); i++) {
                    mBalls[i] = new Particle(getContext());

                    brickCounter = i-(NUM_MAX_PARTICLES + 2+NUM_JUPITER + NUM_AWA+NUM_MAX_MOVINGBOBA);
                    int x = (i - (NUM_MAX_PARTICLES+2 +NUM_JUPITER +NUM_AWA + NUM_MAX_MOVINGBOBA+NUM_FIXED_BRICKS)) % NUM_ITIRETU_BRICKS + 1;
                    // Java integer division truncates toward zero, so this row number is not a
                    // floor. With NUM_ITIRETU_BRICKS 15, local slots 0 to 14 give -2 and 15 to 29
                    // give -1. Those rows sit 2·spanY and 1·spanY above meterHeight once added
                    // below. Slots 30 to 44 give 0.
                    int x2 = (i - (NUM_MAX_PARTICLES+2 +NUM_JUPITER +NUM_AWA + NUM_MAX_MOVINGBOBA+NUM_FIXED_BRICKS) - NUM_ITIRETU_BRICKS*3 + 1) / NUM_ITIRETU_BRICKS;

                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = puck_Diameter * 0.5f;
                    mBalls[i].brickCounter = i - (NUM_MAX_PARTICLES + 2);

                    // This switch handles only 0, 96, 97 and 98. Any other pattern value reaching
                    // this loop gets only velocity, radius and brickCounter, as in the first brick
                    // loop.
                    switch (brickNumChoose[brickCounter]) {
                        case 0:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.awa4_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = meterWidth * 2.0f;
                            mBalls[i].mPosY = meterHeight * 2.0f;
                            break;

                        case 96:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10;
                            mBalls[i].e = 1.0f;
                            if (stageNum >= 200) {

                                // gazo % 5 is negative for negative gazo in Java. Those values,
                                // like 1, fall to the default image.
                                switch (gazo%5) {
                                    case 0:
                                        mBalls[i].setBackgroundResource(R.drawable.medamayaki2_32);
                                        break;

                                    default:
                                        mBalls[i].setBackgroundResource(R.drawable.ichigocake_32);
                                        break;

                                    case 2:
                                        mBalls[i].setBackgroundResource(R.drawable.brownboba2_32);
                                        break;

                                    case 3:
                                        mBalls[i].setBackgroundResource(R.drawable.croissant20_32);
                                        break;

                                    case 4:
                                        mBalls[i].setBackgroundResource(R.drawable.redflower_32);
                                        break;
                                }
                            }else {

                                // Math.random() · 10 lies in [0, 10), so each of the four images
                                // has a 2.5-wide band: about one chance in four each.
                                float cakeSelect = (float) (Math.random() * 10);
                                if (cakeSelect >= 7.5f) {
                                    mBalls[i].setBackgroundResource(R.drawable.ichigocake_32);
                                } else if (cakeSelect >= 5.0f) {
                                    mBalls[i].setBackgroundResource(R.drawable.medamayaki2_32);
                                } else if (cakeSelect >= 2.5f) {
                                    mBalls[i].setBackgroundResource(R.drawable.redflower_32);
                                } else {
                                    mBalls[i].setBackgroundResource(R.drawable.croissant20_32);
                                }
                            }

                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            // These bricks are placed relative to meterHeight instead of from the
                            // top. With the row numbers above, the first rows land 2·spanY and
                            // 1·spanY above meterHeight.
                            mBalls[i].mPosY = meterHeight + spanY * x2;
                            break;

                        case 97:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.ironsilver23_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = meterHeight + spanY * x2;
                            break;

                        case 98:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.ironsilver23_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = meterHeight + spanY * x2;
                            // Value 98 is one third of a puck in both radius and view, with the
                            // view using integer division as in case 95.
                            mBalls[i].mRadius = puck_Diameter * 0.5f / 3.0f;
                            puckWidthPix /= 3;
                            puckHeightPix /= 3;
                            break;
                    }

                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                    puckWidthPix = (int) (puck_Diameter * mMetersToPixelsX + 0.5f);
                    puckHeightPix = (int) (puck_Diameter * mMetersToPixelsY + 0.5f);
                }

                // The bound must match the 40-element mSizuku array. All 40 start hidden and
                // parked at twice the field size.
                for (int i = 0; i < 40; i++) {
                    mSizuku[i]= new Particle(getContext());
                    mSizuku[i].mPosX = meterWidth*2.0f;
                    mSizuku[i].mPosY = meterHeight*2.0f;
                    mSizuku[i].mRadius = puck_Diameter*0.5f;
                    mSizuku[i].setBackgroundResource(R.drawable.sizuku5);

                    mSizuku[i].setVisibility(View.INVISIBLE);
                    // puckWidthPix is back at one puck diameter here, after the last brick's
                    // reset.
                    addView(mSizuku[i], new ViewGroup.LayoutParams(puckWidthPix,puckHeightPix));
                }

            }

        }

    }

}
