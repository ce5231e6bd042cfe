/*
 * Draws a round button made of two concentric rings whose colour and motion reflect the current
 * test state held in an NDTState. initView builds two FrameLayout holders, each wrapping a plain
 * View, and adds them centred, outer first. updateInnerOuterShapes gives both views state-list
 * ring backgrounds in the current colour, and animateIdle plays a loaded animation on the outer
 * ring. setState picks the colour through updateColor and then runs either that idle animation or
 * animateAction, which swaps in arc drawables that ArcOutAnimation and ArcInAnimation reshape
 * every frame while the holders spin. The actionAnimating flag keeps touch and idle animations off
 * while an action animation runs, and onMeasure and onLayout size the rings from the smaller side
 * of the view.
 */
package com.jalrito.ndtspeedtest.speedtest;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import com.jalrito.ndtspeedtest.R;

import java.util.concurrent.TimeUnit;

public class ConnectionButton extends RelativeLayout {
    /**
     * Shared with the ArcOutAnimation and ArcInAnimation instances that animateAction creates;
     * they write mStart and mSweep on these objects each frame, and the ShapeDrawables built over
     * them draw those values.
     */
    private ArcShape mInnerArcShape;
    private ArcShape mOuterArcShape;

    /**
     * The holders carry the endless rotation while the views inside them carry the arc or touch
     * animations, because a View runs one Animation at a time and starting another replaces the
     * first.
     */
    private FrameLayout outerViewHolder;
    private FrameLayout innerViewHolder;
    public View outerView;
    public View innerView;
    private RelativeLayout.LayoutParams innerParams;
    private RelativeLayout.LayoutParams outerParams;
    private AutofitTextView statusText;
    private NDTState currentState;
    private float textSize;
    private StateListDrawable innerShapeDrawable;
    private StateListDrawable outerShapeDrawable;

    private boolean blockAnimation;

    /**
     * True while an action animation is meant to be running; animateTouchDown, animateTouchUp and
     * animateIdle return at once while it is set, and setDisconnecting does nothing while it is
     * set.
     */
    private boolean actionAnimating = false;
    /**
     * Recomputed in onMeasure as half of the square side, so a 300 px view gives 150.
     */
    private float circleCenterPointX = 54f;
    private float circleCenterPointY = 54f;

    private int mHeightToMeasure = -1;
    // values are in pixels, originally in dp
    private int activePositionInset;
    /**
     * Inner ring side is the outer ring side minus this many pixels, set to 10dp by initView.
     */
    private int innerOuterDifference;

    /**
     * Bound to the main looper so the delayed reset posted by setDisconnecting runs on the UI
     * thread; setState removes every pending message on it.
     */
    private Handler uiHandler;

    /**
     * Each constructor ends in initView, so the child views, shapes and starting ERROR state are
     * in place before the view is first measured.
     */
    public ConnectionButton(Context context) {
        super(context);
        initView();
    }

    public ConnectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ConnectionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Pixels kept off each side of the outer ring; it takes effect only at the next onMeasure, as
     * this setter requests no layout.
     */
    public void setActivePositionInset(int activePositionInset) {
        this.activePositionInset = activePositionInset;
    }

    public int getActivePositionInset() {
        return activePositionInset;
    }

    public int getInnerOuterDifference() {
        return innerOuterDifference;
    }

    /**
     * Pixel difference between outer and inner ring sides, read at the next onMeasure; no layout
     * is requested here.
     */
    public void setInnerOuterDifference(int innerOuterDifference) {
        this.innerOuterDifference = innerOuterDifference;
    }

    /**
     * Plays press and release animations on the outer ring and returns false, so the event is not
     * consumed and the view's own touch handling still runs.
     */
    private View.OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    animateTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animateTouchUp();
                    break;
            }

            return false;
        }
    };

    /**
     * One colour serves both rings: the inner ring uses it as is and the outer ring uses it with
     * the alpha below.
     */
    private int roadInnerCircleColor = 0xffff0000;
    /**
     * Used as the side of the inner holder's square, so the ring's diameter; onMeasure overwrites
     * it in pixels from the measured size.
     */
    private int roadInnerCircleRadius = 48;
    private int roadInnerCircleStrokeWidth = 1;
    private int roadOuterCircleRadius = 54;
    private int roadOuterCircleStrokeWidth = 1;
    /**
     * Alpha out of 255 given to the outer ring colour, so 130 draws it at about half opacity.
     */
    private int alpha = 130;

    /**
     * The order matters: uiHandler must exist before setState, and innerView and outerView must
     * exist before updateInnerOuterShapes sets their backgrounds.
     */
    private void initView() {
        // In the layout editor none of the child views, shapes or handler are created.
        if (isInEditMode())
            return;
        setClipToPadding(false);
        setClipChildren(false);

        uiHandler = new Handler(Looper.getMainLooper());
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 15dp becomes 30 px at a density of 2.0; the cast drops any fraction.
        activePositionInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, getResources().getDisplayMetrics());
        innerOuterDifference = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());

        roadInnerCircleStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        roadOuterCircleStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        roadInnerCircleColor = getResources().getColor(R.color.disconnected);

        outerView = new View(getContext());
        innerView = new View(getContext());

        innerViewHolder = new FrameLayout(getContext());
        outerViewHolder = new FrameLayout(getContext());


        // Converts the 54dp default to pixels for the first layout params; onMeasure later
        // replaces it with a size taken from the measured view.
        roadOuterCircleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roadOuterCircleRadius, getResources().getDisplayMetrics());
        outerParams = new RelativeLayout.LayoutParams(roadOuterCircleRadius, roadOuterCircleRadius);
        outerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        outerViewHolder.setLayoutParams(outerParams);
        outerView.setClickable(false);


        roadOuterCircleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roadInnerCircleRadius, getResources().getDisplayMetrics());
        innerParams = new RelativeLayout.LayoutParams(roadInnerCircleRadius, roadInnerCircleRadius);
        innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerViewHolder.setLayoutParams(innerParams);

        RelativeLayout.LayoutParams labelPtr = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelPtr.addRule(RelativeLayout.CENTER_IN_PARENT);

        setClipChildren(false);
        innerViewHolder.setClipChildren(false);
        outerViewHolder.setClipChildren(false);

        outerViewHolder.addView(outerView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        innerViewHolder.addView(innerView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Children are drawn in the order they are added, so the inner ring lies on top of the
        // outer one.
        addView(outerViewHolder);
        addView(innerViewHolder);

        setOnTouchListener(onTouchListener);

        // Sets the first state-list backgrounds and tries to start the idle animation on the outer
        // ring.
        updateInnerOuterShapes();

        // Stroke widths are the pixel values computed above from 4dp.
        mInnerArcShape = new ArcShape(0, 0, roadInnerCircleStrokeWidth);
        mOuterArcShape = new ArcShape(0, 0, roadOuterCircleStrokeWidth);

        // ERROR gives the disconnected colour with the idle animation and clears any action flag.
        setState(NDTState.ERROR);
        requestLayout();
    }

    /**
     * Skipped while the action animation runs, like the release: either would replace its arcs.
     */
    public void animateTouchDown() {
        if (actionAnimating)
            return;
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.connection_hover_down);

        // Replaces any idle animation on the outer ring; the release animation restores it when it
        // ends.
        outerView.startAnimation(animation);
    }

    /**
     * When the release animation ends, the idle animation is re-attached, unless an action
     * animation is running. Skipped while the action animation runs.
     */
    public void animateTouchUp() {
        if (actionAnimating)
            return;
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.connection_hover_up);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateIdle();
            }
        });

        outerView.startAnimation(animation);
    }


    /**
     * setAnimation only attaches the animation, and a freshly loaded one has no start time, so it
     * begins on the next frame that outerView draws.
     */
    public void animateIdle() {
        if (actionAnimating || blockAnimation)
            return;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.connection_idle);
        outerView.setAnimation(animation);
    }

    /**
     * Also clears actionAnimating, so callers that start an action animation afterwards must set
     * the flag again, as setState does; backgrounds are left as they are.
     */
    public void resetAnimations() {
        setActionAnimating(false);
        outerViewHolder.clearAnimation();
        outerView.clearAnimation();
        innerViewHolder.clearAnimation();
        innerView.clearAnimation();
    }


    /**
     * Tints new arc drawables with the colour already in roadInnerCircleColor, so updateColor or
     * updateColorDisconnecting must run first. It swaps both ring backgrounds for these drawables,
     * starts an out and in arc loop on each ring and spins each holder without end.
     */
    public void animateAction() {
        if (blockAnimation)
            return;
        innerView.clearAnimation();
        outerView.clearAnimation();

        // This local shadows the field of the same name, so the field's pressed-state drawable is
        // left for updateInnerOuterShapes to replace.
        ShapeDrawable innerShapeDrawable = new ShapeDrawable(mInnerArcShape);
        innerShapeDrawable.getPaint().setColor(this.roadInnerCircleColor);
        // Both phases cover angles 0 to 360 over 2000 ms; each one's end listener starts the
        // other, so the inner arc shrinks and regrows without end.
        final ArcOutAnimation innerOutAnimation = new ArcOutAnimation(mInnerArcShape, this, 0, 360, 2000);
        final ArcInAnimation innerInAnimation = new ArcInAnimation(mInnerArcShape, this, 0, 360, 2000);

        innerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                innerView.startAnimation(innerOutAnimation);
            }
        });

        innerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                innerView.startAnimation(innerInAnimation);
            }
        });


        // Starting with the out phase means the ring first appears whole and then retreats.
        innerView.startAnimation(innerOutAnimation);

        // Turns about the holder's centre at a constant rate thanks to the linear interpolator:
        // 360 degrees in 2000 ms, about 0.18 degrees per millisecond.
        RotateAnimation innerRotateAnimation =
                new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        innerRotateAnimation.setInterpolator(new LinearInterpolator());
        innerRotateAnimation.setDuration(2000);
        innerRotateAnimation.setRepeatCount(Animation.INFINITE);
        innerViewHolder.startAnimation(innerRotateAnimation);

        // Uses the same alpha as the outer ring's idle stroke, so only the drawn arc changes when
        // the action starts.
        ShapeDrawable outerShapeDrawable = new ShapeDrawable(mOuterArcShape);
        outerShapeDrawable.getPaint().setColor(
                ColorUtils.setAlphaComponent(this.roadInnerCircleColor, this.alpha));

        // Devices newer than JELLY_BEAN use setBackground; older ones use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            outerView.setBackground(outerShapeDrawable);
            innerView.setBackground(innerShapeDrawable);
        } else {
            outerView.setBackgroundDrawable(outerShapeDrawable);
            innerView.setBackgroundDrawable(innerShapeDrawable);
        }

        final ArcOutAnimation outerOutAnimation = new ArcOutAnimation(mOuterArcShape, this, 0, 360, 2000);
        final ArcInAnimation outerInAnimation = new ArcInAnimation(mOuterArcShape, this, 0, 360, 2000);

        outerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                outerView.startAnimation(outerOutAnimation);
            }
        });

        outerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                outerView.startAnimation(outerInAnimation);
            }
        });
        outerView.startAnimation(outerOutAnimation);

        RotateAnimation outerRotateAnimation =
                new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        outerRotateAnimation.setInterpolator(new LinearInterpolator());
        // The outer ring turns at half the inner ring's speed, one full turn every 4000 ms.
        outerRotateAnimation.setDuration(4000);
        outerRotateAnimation.setRepeatCount(Animation.INFINITE);

        outerViewHolder.startAnimation(outerRotateAnimation);
    }


    /**
     * Rebuilds both ring backgrounds in the current colour and sizes and replaces whatever
     * backgrounds the views had, including the arc drawables from animateAction. The inner ring is
     * a transparent circle with a stroke that fills in the ring colour when innerView is pressed;
     * the outer ring shows the same translucent stroke in both states.
     */
    private void updateInnerOuterShapes() {
        GradientDrawable gdNormalInner = new GradientDrawable();
        // Colour 0 is fully transparent, so only the stroke is seen.
        gdNormalInner.setColor(0);
        // A corner radius of half the side turns the square holder into a circle: a 220 px side
        // gives a 110 px radius.
        gdNormalInner.setCornerRadius(roadInnerCircleRadius / 2.0f);
        gdNormalInner.setStroke(roadInnerCircleStrokeWidth, roadInnerCircleColor);

        GradientDrawable gdPressedInner = new GradientDrawable();
        gdPressedInner.setColor(roadInnerCircleColor);
        gdPressedInner.setCornerRadius(roadInnerCircleRadius / 2.0f);
        gdPressedInner.setStroke(roadInnerCircleStrokeWidth, roadInnerCircleColor);

        innerShapeDrawable = new StateListDrawable();
        innerShapeDrawable.addState(new int[]{android.R.attr.state_pressed},
                gdPressedInner);
        innerShapeDrawable.addState(StateSet.WILD_CARD, gdNormalInner);

        GradientDrawable gdNormalOuter = new GradientDrawable();
        gdNormalOuter.setColor(0);
        gdNormalOuter.setCornerRadius(roadOuterCircleRadius / 2.0f);
        gdNormalOuter.setStroke(roadOuterCircleStrokeWidth,
                ColorUtils.setAlphaComponent(this.roadInnerCircleColor, alpha));

        GradientDrawable gdPressedOuter = new GradientDrawable();
        gdPressedOuter.setColor(0);
        gdPressedOuter.setCornerRadius(roadOuterCircleRadius / 2.0f);
        gdPressedOuter.setStroke(roadOuterCircleStrokeWidth,
                ColorUtils.setAlphaComponent(this.roadInnerCircleColor, alpha));

        outerShapeDrawable = new StateListDrawable();
        outerShapeDrawable.addState(new int[]{android.R.attr.state_pressed},
                gdPressedOuter);
        outerShapeDrawable.addState(StateSet.WILD_CARD, gdNormalOuter);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            innerView.setBackground(innerShapeDrawable);
            outerView.setBackground(outerShapeDrawable);

        } else {
            innerView.setBackgroundDrawable(innerShapeDrawable);
            outerView.setBackgroundDrawable(outerShapeDrawable);
        }

        // Each rebuild also tries to restart the idle animation, which has no effect while
        // actionAnimating is set.
        animateIdle();
    }

    public NDTState getCurrentState() {
        return currentState;
    }

    // Sets the state of the connection button
    public void setState(NDTState state) {
        // Stored even for a state with no branch below.
        currentState = state;
        // A delayed reset that setDisconnecting posted would undo this state.
        uiHandler.removeCallbacksAndMessages(null);

        // ERROR and IDLE end with still rings and the idle animation. Every other listed state
        // sets the colour before animateAction so the arcs take it, and sets the flag after it
        // because resetAnimations cleared it. DOWNLOADING and UPLOADING have no case in
        // updateColor, so they keep the colour set last, for example the download colour left by
        // CONNECTING_DOWNLOAD.
        switch (state) {
            case ERROR:
                resetAnimations();
                updateColor(NDTState.ERROR);
                setActionAnimating(false);
                animateIdle();
                break;
            case IDLE:
                resetAnimations();
                updateColor(NDTState.IDLE);
                setActionAnimating(false);
                animateIdle();
                break;
            case CONNECTING_INIT:
                resetAnimations();
                updateColor(NDTState.CONNECTING_INIT);
                animateAction();
                setActionAnimating(true);
                break;
            case CONNECTING_DOWNLOAD:
                resetAnimations();
                updateColor(NDTState.CONNECTING_DOWNLOAD);
                animateAction();
                setActionAnimating(true);
                break;
            case CONNECTING_UPLOAD:
                resetAnimations();
                updateColor(NDTState.CONNECTING_UPLOAD);
                animateAction();
                setActionAnimating(true);
                break;
            case DOWNLOADING:
                resetAnimations();
                updateColor(NDTState.DOWNLOADING);
                animateAction();
                setActionAnimating(true);
                break;

            case UPLOADING:
                resetAnimations();
                updateColor(NDTState.UPLOADING);
                animateAction();
                setActionAnimating(true);
                break;

            case DISCONNECTING:
                // The colour is changed first; the action animation that follows is tinted with
                // the connecting colour.
                updateColorDisconnecting();
                resetAnimations();
                setActionAnimating(true);
                animateAction();
                break;

            case PAUSED:
                resetAnimations();
                updateColor(NDTState.PAUSED);
                animateAction();
                setActionAnimating(true);
                break;

            // Any state not listed keeps the current colour and animations, though pending handler
            // messages have still been removed.
            default:
                break;
        }
    }

    /**
     * Only sets the flag; nothing is started or stopped here.
     */
    public void setActionAnimating(boolean actionAnimating) {
        this.actionAnimating = actionAnimating;
    }

    public void setTime(long timeInMillis) {
        if (NDTState.IDLE == currentState) {
            long connectionMillis = System.currentTimeMillis() - timeInMillis;
            long hours = TimeUnit.MILLISECONDS.toHours(connectionMillis);
            // Minutes are counted after whole hours are taken off: 5,400,000 ms gives 1 hour and
            // 30 minutes.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(connectionMillis
                    - TimeUnit.HOURS.toMillis(hours));
        }
    }

    // Update the color based on state
    public void updateColor(NDTState state) {
        // PAUSED shares the download colour; a state with no case here keeps the previous colour,
        // but the shapes are still rebuilt below.
        switch (state) {
            case CONNECTING_INIT:
                roadInnerCircleColor = getResources().getColor(R.color.init);
                break;

            case CONNECTING_DOWNLOAD:
                roadInnerCircleColor = getResources().getColor(R.color.download_color);
                break;

            case CONNECTING_UPLOAD:
                roadInnerCircleColor = getResources().getColor(R.color.upload_color);
                break;

            case IDLE:
                roadInnerCircleColor = getResources().getColor(R.color.connected);
                break;

            case PAUSED:
                roadInnerCircleColor = getResources().getColor(R.color.download_color);
                break;
            case ERROR:
                roadInnerCircleColor = getResources().getColor(R.color.disconnected);
                break;

            default:
                break;
        }

        // This replaces any arc drawables, so a caller that wants the action animation must call
        // animateAction after this, as setState does.
        updateInnerOuterShapes();
        requestLayout();
    }

    /**
     * Makes an arc retreat by moving its start toward the end angle while its end stays fixed.
     * With start 0 and sweep 360, an interpolated time of 0.25 gives mStart 90 and mSweep 270, and
     * at 1.0 the arc is empty at 360 degrees. The decelerating interpolator makes the arc shrink
     * fast at first and slow at the end.
     */
    public static class ArcOutAnimation extends Animation {
        ArcShape mArcShape;
        float mStartAngle;
        float mSweepAngle;
        View mButton;

        public ArcOutAnimation(ArcShape arcShape, View button, int startAngle, int sweepAngle, long duration) {
            mArcShape = arcShape;
            mStartAngle = startAngle;
            mSweepAngle = sweepAngle;
            mButton = button;
            setDuration(duration);
            setInterpolator(new DecelerateInterpolator());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The start moves from mStartAngle toward mSweepAngle, not toward mStartAngle plus
            // mSweepAngle; the two agree only when mStartAngle is 0, as in every call shown.
            mArcShape.mStart = mStartAngle + (mSweepAngle - mStartAngle) * interpolatedTime;
            float endAngle = mStartAngle + mSweepAngle;
            mArcShape.mSweep = endAngle - mArcShape.mStart;
            // The Transformation is left untouched, so the view is not moved or faded; redrawing
            // the whole button shows the shape's new angles.
            mButton.postInvalidate();
        }
    }

    /**
     * Makes an arc grow by raising only mSweep from mStartAngle to mSweepAngle, with the same
     * decelerating interpolator. mStart stays where the out phase left it, at 360, the same
     * direction as 0, so at an interpolated time of 0.5 the arc covers 180 degrees from there.
     */
    public static class ArcInAnimation extends Animation {
        ArcShape mArcShape;
        float mStartAngle;
        float mSweepAngle;
        View mButton;

        public ArcInAnimation(ArcShape arcShape, View button, int startAngle, int sweepAngle, long duration) {
            mArcShape = arcShape;
            mStartAngle = startAngle;
            mSweepAngle = sweepAngle;
            mButton = button;
            setDuration(duration);
            setInterpolator(new DecelerateInterpolator());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            mArcShape.mSweep = mStartAngle + (mSweepAngle - mStartAngle) * interpolatedTime;
            mButton.postInvalidate();
        }
    }

    public void setInitializing() {
    }

    /**
     * updateColor also rebuilds both ring backgrounds from currentState's colour.
     */
    public void updateViews() {
        updateColor(currentState);
        updateLabels();
    }

    public void updateLabels() {
    }

    /**
     * Rebuilds both ring backgrounds in the connecting colour and does not change currentState.
     */
    public void updateColorDisconnecting() {
        roadInnerCircleColor = getResources().getColor(R.color.connecting);

        updateInnerOuterShapes();
        requestLayout();
    }

    // Public update/reset methods
    public void setDisconnecting(boolean success) {
        // Does nothing but request a layout while an action animation is running.
        if (!actionAnimating) {
            updateColorDisconnecting();

            // On success the rings return at once to the disconnected colour with the idle
            // animation; this branch returns before the requestLayout below, as updateColor has
            // already requested one.
            if (success) {
                resetAnimations();
                updateColor(NDTState.ERROR);
                animateIdle();
                setActionAnimating(false);
                return;
            }
            // error
            else {
                // On failure the arcs run in the connecting colour for 2000 ms, and the posted
                // runnable then restores the disconnected colour with the idle animation; any
                // setState call before then cancels that runnable.
                resetAnimations();
                setActionAnimating(true);
                animateAction();

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setActionAnimating(false);
                        resetAnimations();
                        updateColor(NDTState.ERROR);
                        animateIdle();
                    }
                }, 2000);
            }
        }

        requestLayout();
    }

    public void blockAnimation(boolean blocked) {
    }

    /**
     * Places both holders by hand, centred, at the sizes onMeasure computed. For a 300 px wide
     * view with an inner side of 220, the left edge is (300 - 220) / 2 = 40 and the right edge
     * 260; an odd leftover pixel falls on the right or bottom side.
     */
    @Override	public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int width = r - l;
        int height = b - t;

        int innerCircleLeft = (width - roadInnerCircleRadius) / 2;
        int innerCircleTop = (height - roadInnerCircleRadius) / 2;
        innerViewHolder.layout(
                innerCircleLeft,
                innerCircleTop,
                innerCircleLeft + roadInnerCircleRadius,
                innerCircleTop + roadInnerCircleRadius
        );

        int outerCircleLeft = (width - roadOuterCircleRadius) / 2;
        int outerCircleTop = (height - roadOuterCircleRadius) / 2;

        outerViewHolder.layout(
                outerCircleLeft,
                outerCircleTop,
                outerCircleLeft + roadOuterCircleRadius,
                outerCircleTop + roadOuterCircleRadius
        );
    }

    /**
     * Squares the view to its smaller measured side and sizes the rings from that. At a density of
     * 2.0 a 300 by 400 px result gives a usable size of 300, an outer side of 300 - 2 * 30 = 240
     * and an inner side of 240 - 20 = 220.
     */
    @Override  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = Math.min(this.getMeasuredHeight(), this.getMeasuredWidth());

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int usableSize = Math.min(getMeasuredHeight(), getMeasuredWidth());

        roadOuterCircleRadius = usableSize - (activePositionInset * 2); //in pixels
        roadInnerCircleRadius = roadOuterCircleRadius - innerOuterDifference; //in pixels

        // In the layout editor only the ring sizes change; the measured size stays as the
        // superclass set it.
        if (isInEditMode())
            return;

        setMeasuredDimension(usableSize, usableSize);

        // Keeping the layout params in step means the RelativeLayout's own pass sees the same
        // sizes that the holders are measured at below.
        outerParams.height = outerParams.width = roadOuterCircleRadius;
        innerParams.width = innerParams.height = roadInnerCircleRadius;

        outerViewHolder.measure(MeasureSpec.makeMeasureSpec(roadOuterCircleRadius, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(roadOuterCircleRadius, MeasureSpec.EXACTLY));

        innerViewHolder.measure(MeasureSpec.makeMeasureSpec(roadInnerCircleRadius, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(roadInnerCircleRadius, MeasureSpec.EXACTLY));

        circleCenterPointX = usableSize / 2f;
        circleCenterPointY = circleCenterPointX;

        // Corner radii depend on the new sizes, so the backgrounds are rebuilt on every measure.
        updateInnerOuterShapes();

        // The rebuild above replaced the arc drawables, so a running action animation is
        // restarted; the flag is set again because resetAnimations cleared it.
        if (actionAnimating) {
            resetAnimations();
            animateAction();
            setActionAnimating(true);
        }
    }

    public void setHeightToMeasure(int heightToMeasure) {
        mHeightToMeasure = heightToMeasure;
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
