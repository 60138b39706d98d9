package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements Runnable,View.OnClickListener {
    
    private FieldView mFieldView;
    float mMetersToPixelsX;
    float mMetersToPixelsY;
    float meterWidth;
    float meterHeight;
    float spanY;
    float puck_Diameter;
    float StickMass;
    float sRadiusSx;
    float sRadiusSy;
    float ballMaxVelX;
    int stickSize;
    float strength;
    int shape1;
    int shape2;
    float ballVelX;
    int stageNum;
    int LevNum;
    FieldView.ParticleSystem[] mBalls;
    
    protected class FieldView extends FrameLayout {
        ParticleSystem mParticleSystem;
        float guardian_Diameter;
        float stick1_Diameter;
        
        Particle guardian;
        Particle firstPuck;
        int stick1HeightPix;
        int stick1WidthPix;
        
        class Particle extends View{
            float mPosX;
            float mPosY;
            float mVelX;
            float mVelY;
            float mRadius;
            float mass;
            float e; // restitution
            public int life;

            
            void guardianStick(float dT){
                // The guardian is always slot 1 of the particle system.
                guardian = MainActivity.this.mFieldView.mParticleSystem.mBalls[1];
                // Life is reset every frame, so the guardian never expires while this method
                // drives it.
                guardian.life=20020;
                float gX = guardian.mPosX;
                float gY = guardian.mPosY;
                int stageGroupInt=0;

                if(LevNum==0){
                    stageGroupInt=0;
                }else if(LevNum==1){
                    stageGroupInt=1;
                }else if(LevNum==2){
                    stageGroupInt=2;
                }else if(LevNum==3||LevNum==4){
                    stageGroupInt=3;
                }

                // pushing strength depends on the ball speed and the level group
                if(ballVelX<= 30.0f){
                    strength=0.35f;
                }else if(ballVelX<=60.0f){
                    strength=0.57f-stageGroupInt*0.1f-0.1f;
                }else if(ballVelX<=90.0f){
                    strength=0.59f-stageGroupInt*0.1f-0.1f;
                }else if(ballVelX<=120.0f){
                    strength=0.58f-stageGroupInt*0.1f-0.1f;
                }else if(ballVelX<=150.0f){
                    strength=0.55f-stageGroupInt*0.1f-0.05f;
                }else{
                    strength=0.55f-stageGroupInt*0.1f-0.1f;
                }
                

                float bDistance = ballMaxVelX * strength;


                float pcX= firstPuck.mPosX;
                float pcY =firstPuck.mPosY;
                
                // distance of the guardian from the centre of the top edge
                float ChukanX = meterWidth *0.5f;
                double ChukanA = gX - ChukanX;
                float sLength = gY - 0.0f;
                double sLength_GuardianPosition_Square = ChukanA * ChukanA + sLength *sLength;
                double sLength_GuardianPosition = Math.sqrt(sLength_GuardianPosition_Square);

                if (pcY>=gY){
                    if(pcX>=gX){
                        float step = bDistance * dT;
                        // When one step would carry the guardian past the puck's X, it stops at
                        // the puck's X. If the puck lies beyond the circle's right edge, it stops
                        // at that edge instead.
                        if(step>pcX-gX && ChukanX +sLength_GuardianPosition <=pcX){
                            guardian.mPosX = (float)sLength_GuardianPosition + ChukanX;
                        }else if(step>pcX-gX && sLength_GuardianPosition + ChukanX >pcX){
                            guardian.mPosX= pcX;
                        } else{
                            guardian.mPosX = step + gX;
                        }

                    }else {
                        float step = bDistance * dT;
                        if(step> gX-pcX && ChukanX - sLength_GuardianPosition >=pcX){
                            guardian.mPosX = ChukanX - (float)sLength_GuardianPosition;
                        }else if(step> gX-pcX && ChukanX - sLength_GuardianPosition <pcX){
                            guardian.mPosX = pcX;
                        }else{
                            guardian.mPosX = gX - step;
                        }

                    }
                }else{
                    float step = bDistance * dT;
                    if(pcX<=gX && pcX+step>=gX){
                        guardian.mPosX = gX - step;
                    }else if(pcX<=gX && pcX+step<gX){
                        guardian.mPosX = step + gX;
                    }else if(pcX>gX && pcX+step<=gX){
                        guardian.mPosX = step + gX;
                    }else{
                        guardian.mPosX = gX - step;
                    }
                    
                }
                
                
                // keep the guardian on its circle around the top centre, not past the puck
                double sLength_guardianPositionRest_Square = sLength_GuardianPosition_Square - (guardian.mPosX-ChukanX)*(guardian.mPosX-ChukanX);
                if( 0.0f + (float)Math.sqrt(sLength_guardianPositionRest_Square) >=pcY){
                    guardian.mPosY = pcY;
                }else{
                    guardian.mPosY = 0.0f + (float)Math.sqrt(sLength_guardianPositionRest_Square);
                }


                // Runs after the circle step, so the wall and half-field clamp has the final say
                // even if it moves the guardian off the circle.
                guardian.guardian_LimitHantei();



                // Velocity comes from the displacement after all clamping, so collisions see how
                // the guardian actually moved this frame. dT must be non-zero.
                float vX = (guardian.mPosX - gX)/dT * 1.0f;
                float vY = (guardian.mPosY - gY)/dT * 1.0f;
                guardian.mVelX = vX;
                guardian.mVelY = vY;
                // e = 1 makes guardian hits perfectly elastic.
                guardian.mass = StickMass;
                guardian.e=1.0f;
            }
            public void stick1_LimitHantei(){
                // Only sizes 0, 1 and 3 are listed. Any other value, including 2, gets the 3.8 ×
                // puck size.
                if(stickSize==0){
                    stick1_Diameter = MainActivity.this.puck_Diameter * 2.6f;
                    sRadiusSx=1.3f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                }else if(stickSize==1){
                    stick1_Diameter = MainActivity.this.puck_Diameter * 3.3f;
                    sRadiusSx=1.8f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                }else if(stickSize==3){
                    stick1_Diameter = MainActivity.this.puck_Diameter * 4.5f;
                    sRadiusSx=2.8f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                } else{
                    stick1_Diameter = MainActivity.this.puck_Diameter * 3.8f;
                    sRadiusSx=2.3f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                }


                if(shape1==0){
                    // Example: diameter 0.26 m at 100 px/m gives 26 + 0.5, truncated to 26 px.
                    stick1WidthPix = (int) (stick1_Diameter * mMetersToPixelsX +.5f); // rounded to the nearest pixel
                    stick1HeightPix = (int) (stick1_Diameter * mMetersToPixelsY +.5f);
                }else if(shape1==1){
                    stick1WidthPix= (int)(MainActivity.this.sRadiusSx *mMetersToPixelsX *2f+.5f);
                    stick1HeightPix= (int)(MainActivity.this.sRadiusSy *mMetersToPixelsY *2f+.5f);
                    stick1_Diameter = MainActivity.this.puck_Diameter * 2.6f;
                }

                if (shape1 == 0) {
                    // The side margin is slightly more than one puck diameter, so a gap at least a
                    // puck wide always stays between the stick and each wall.
                    if (mPosX >= (meterWidth) - puck_Diameter * 1.001f  - stick1_Diameter * 0.5f) {
                        mPosX = (meterWidth) - puck_Diameter * 1.001f - stick1_Diameter * 0.5f;
                    } else if (mPosX <= puck_Diameter * 1.001f + stick1_Diameter * 0.5f) {
                        mPosX = puck_Diameter * 1.001f + stick1_Diameter * 0.5f;
                    }
                    // The stick is confined to the lower half, above a strip of 2 × spanY plus 0.6
                    // puck at the bottom edge.
                    if (mPosY <= meterHeight * 0.5f + stick1_Diameter * 0.5f) {
                        mPosY = meterHeight * 0.5f + stick1_Diameter * 0.5f;
                    } else if (mPosY >= (meterHeight) - spanY * 2.0f
                            - stick1_Diameter * 0.5f - puck_Diameter * 0.6f) {
                        mPosY = ((meterHeight) - spanY * 2.0f - stick1_Diameter * 0.5f - puck_Diameter * 0.6f);
                    }
                }else if(shape1==1){
                    if(mPosX>=meterWidth-puck_Diameter * 1.001f - sRadiusSx){
                        mPosX=meterWidth-puck_Diameter *1.001f-sRadiusSx;
                    }else if (mPosX<=puck_Diameter *1.001f + sRadiusSx) {
                        mPosX =puck_Diameter *1.001f + sRadiusSx;
                    }

                    if (mPosY <= meterHeight * 0.5f+ sRadiusSy) {
                        mPosY = meterHeight * 0.5f+ sRadiusSy;
                    }else if(mPosY>=meterHeight-spanY *2.0f-sRadiusSy-puck_Diameter * 0.6f ){
                        mPosY=meterHeight-spanY *2.0f-sRadiusSy-puck_Diameter * 0.6f;
                    }
                }
            }
            
            /**
             * Locals hold the position from before any bounce, so every test below uses the
             * pre-bounce values. Both X tests and both Y tests can fire in one call.
             */
            public void ball_LimitHantei() { // reflects off the walls of the upper half
                float mPosX = this.mPosX;
                float mPosY = this.mPosY;
                if (mPosX >= (meterWidth) - mRadius) {
                    // Mirror about the wall: new = 2 × limit − pos. With width 10, radius 0.5 and
                    // x 9.7, the limit is 9.5 and x becomes 9.3. Restitution is 1.
                    this.mPosX = ((meterWidth) - mRadius) * 2.0f - this.mPosX;
                    mVelX = -mVelX * 1.0f;
                }
                if(mPosX<=mRadius){
                    this.mPosX = mRadius * 2.0f - this.mPosX;
                    mVelX = -mVelX * 1.0f;
                }
                // The ball is bounded by the midline, so it never leaves the upper half.
                if (mPosY >= (meterHeight*0.5f) - mRadius) {
                    this.mPosY = ((meterHeight*0.5f) - mRadius) * 2.0f - this.mPosY;
                    mVelY = -mVelY * 1.0f;
                }
                if(mPosY<=mRadius){
                    this.mPosY = mRadius * 2.0f - this.mPosY;
                    mVelY = -mVelY * 1.0f;
                }
            }

            /**
             * Same mirroring as the ball, but over the full height. else-if allows only one bounce
             * per axis per call.
             */
            public void puck_LimitHantei(){ // reflects off the walls of the whole field
                float mPosX = this.mPosX;
                float mPosY = this.mPosY;
                if (mPosX >= (meterWidth) - mRadius) {
                    this.mPosX = ((meterWidth) - mRadius) * 2.0f - this.mPosX;
                    this.mVelX = -this.mVelX * 1.0f;
                }else if(mPosX<=this.mRadius){
                    this.mPosX = mRadius * 2.0f - this.mPosX;
                    this.mVelX = -mVelX * 1.0f;
                }
                if (mPosY >= (meterHeight) - mRadius) {
                    this.mPosY = ((meterHeight) - mRadius) * 2.0f - this.mPosY;
                    mVelY = -this.mVelY * 1.0f;
                }else if(mPosY<=this.mRadius){
                    this.mPosY = mRadius * 2.0f - this.mPosY;
                    this.mVelY = -mVelY * 1.0f;
                }
            }
            
            /**
             * Writes the shared sRadiusSx and sRadiusSy fields, which stick1_LimitHantei also
             * overwrites. The last caller's stickSize values win. Below stage 200,
             * guardian_Diameter keeps whatever value it already had.
             */
            public void guardian_LimitHantei() {
                if(stageNum>=200){
                    if(stickSize==0){
                        guardian_Diameter = MainActivity.this.puck_Diameter * 2.6f;
                        sRadiusSx=1.3f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }else if(stickSize==1){
                        guardian_Diameter = MainActivity.this.puck_Diameter * 3.3f;
                        sRadiusSx=1.8f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }else if(stickSize==3){
                        guardian_Diameter = MainActivity.this.puck_Diameter * 4.5f;
                        sRadiusSx=2.8f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }else{
                        guardian_Diameter = MainActivity.this.puck_Diameter * 3.8f;
                        sRadiusSx=2.3f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }

                }
                // Because && binds tighter than ||, this box is used for shape2 0 at any stage and
                // for shape2 1 only below stage 200. From stage 200 on, shape2 1 falls through to
                // the ellipse box below.
                if (shape2==0||shape2==1 &&stageNum<200) {
                    if (mPosX >= meterWidth - puck_Diameter * 1.001f - guardian_Diameter * 0.5f) {
                        mPosX = meterWidth - puck_Diameter * 1.001f - guardian_Diameter * 0.5f;
                    } else if (mPosX <= puck_Diameter * 1.001f + guardian_Diameter * 0.5f) {
                        mPosX = puck_Diameter * 1.001f + guardian_Diameter * 0.5f;
                    }
                    // The guardian mirrors the stick: upper half only, below a strip of 2 × spanY
                    // plus 0.6 puck at the top edge.
                    if (mPosY >= meterHeight * 0.5f - guardian_Diameter * 0.5f) {
                        mPosY = meterHeight * 0.5f - guardian_Diameter * 0.5f;
                    } else if (mPosY < spanY * 2.0f + guardian_Diameter * 0.5f
                                    + puck_Diameter * 0.6f) {
                        mPosY = spanY * 2.0f + guardian_Diameter * 0.5f + puck_Diameter * 0.6f;
                    }
                }else if(shape2==1){
                    if(mPosX>=meterWidth-puck_Diameter * 1.001f - sRadiusSx){
                        mPosX=meterWidth-puck_Diameter *1.001f-sRadiusSx;
                    }else if (mPosX<=puck_Diameter *1.001f + sRadiusSx) {
                        mPosX =puck_Diameter *1.001f + sRadiusSx;
                    }

                    if (mPosY >= meterHeight * 0.5f- sRadiusSy) {
                        mPosY = meterHeight * 0.5f- sRadiusSy;
                    }else if(mPosY<=spanY*2.0f + sRadiusSy+ puck_Diameter * 0.6f ){
                        mPosY=spanY*2.0f + sRadiusSy+ puck_Diameter * 0.6f;
                    }
                }
            }
            
        }
        
    }
}
