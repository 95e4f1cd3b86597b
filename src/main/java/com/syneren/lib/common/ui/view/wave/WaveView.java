/*
 * Draws a water wave clipped to a circle or square. Once the view has a size, createWaveShader
 * paints two sine-wave fills, behind and front, into a bitmap the size of the view and wraps it in
 * a BitmapShader. onDraw never repaints that bitmap; it only updates the shader's local matrix
 * from the ratio fields, scaling for wave length and amplitude and translating for shift and water
 * level, then fills the shape. Changing the wave colours rebuilds the bitmap, and WaveViewAnimator
 * drives the shift, level and amplitude setters.
 */
package com.syneren.lib.common.ui.view.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syneren.lib.common.LibResources;

public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    /**
     * Semi-transparent white; the front colour is more opaque than the behind colour, so the two
     * layers stay distinguishable where they overlap.
     */
    public static final int       BEHIND_WAVE_COLOR = Color.parseColor("#28FFFFFF");
    public static final int       FRONT_WAVE_COLOR  = Color.parseColor("#3CFFFFFF");
    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.CIRCLE;

    private Paint wavePaint;
    private Paint borderPaint;
    private BitmapShader waveShader;
    private Matrix  shaderMatrix;

    private float waveAmplitude;
    private double angularFrequency;
    private float centerY;
    private boolean showWave;
    private float   waveWidth;

    //////////////////////波浪自定义数据///////////////////////////
    /// 波浪的振幅
    private float amplitudeRatio          = 0.05f;

    /// 波长
    private float waveLengthRatio         = 1.0f;

    /// 水平面
    private float waterLevelRatio         = 0.5f;

    /// 波浪偏移
    private float waveShiftRatio          = 0f;

    /// 后波浪颜色
    private int   behindWaveColor         = BEHIND_WAVE_COLOR;

    /// 前波浪颜色
    private int   frontWaveColor          = FRONT_WAVE_COLOR;

    /// 形状
    private ShapeType shapeType           = DEFAULT_SHAPE_TYPE;


    /**
     * No attributes are read here, so showWave keeps its false default and nothing is drawn until
     * setShowWave(true).
     */
    public WaveView(Context context) {
        super(context);
        initPaints();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }



    private void initPaints() {
        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
    }



    /**
     * Defaults match the field initialisers; waveShape 0 gives a circle and any other value a
     * square, and recycle returns the TypedArray once all values are read.
     */
    private void initFromAttributes(AttributeSet attributeSet) {
        initPaints();

        TypedArray ta = getContext()
                .getTheme()
                .obtainStyledAttributes(attributeSet, LibResources.StyleableRes.WaveView, 0, 0);


        this.amplitudeRatio = ta.getFloat(LibResources.StyleableRes.WaveView_amplitudeRatio, 0.05f);
        this.waterLevelRatio = ta.getFloat(LibResources.StyleableRes.WaveView_waveWaterLevel, 0.5f);
        this.waveLengthRatio = ta.getFloat(LibResources.StyleableRes.WaveView_waveLengthRatio, 1.0f);
        this.waveShiftRatio = ta.getFloat(LibResources.StyleableRes.WaveView_waveShiftRatio, 0f);
        this.frontWaveColor = ta.getColor(LibResources.StyleableRes.WaveView_frontWaveColor, FRONT_WAVE_COLOR);
        this.behindWaveColor = ta.getColor(LibResources.StyleableRes.WaveView_behindWaveColor, BEHIND_WAVE_COLOR);
        this.shapeType = ta.getInt(LibResources.StyleableRes.WaveView_waveShape, 0) == 0 ? ShapeType.CIRCLE : ShapeType.SQUARE;
        this.showWave = ta.getBoolean(LibResources.StyleableRes.WaveView_showWave, true);


        ta.recycle();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * Redraws only when the value changes, so animator frames that repeat a value skip invalidate.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    /**
     * No invalidate here, so the new length shows at the next draw triggered by something else.
     */
    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    public void setShowWave(boolean show) {
        showWave = show;
    }

    /**
     * The border paint is created on the first call; until then onDraw treats the border width as
     * 0 and draws no outline.
     */
    public void setBorder(int width, int color) {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
        }

        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;

        // Before layout the colours are only stored; onSizeChanged builds the shader with them
        // once the size is known.
        if (getWidth() > 0 && getHeight() > 0) {
            waveShader = null;
            createWaveShader();
            invalidate();
        }
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sine period and baseline come from width and height, so the bitmap is rebuilt for
        // every new non-zero size.
        if (w > 0 && h > 0) {
            createWaveShader();
        }
    }



    private void createWaveShader() {

        // One full sine period spans the width: with width 200 and height 100, amplitude is 5 and
        // centerY 50, so at i = 50 the angle is π/2 and y = 55.
        angularFrequency = 2 * Math.PI / getWidth();
        waveAmplitude = getHeight() * 0.05f;
        centerY = getHeight() * 0.5f;
        waveWidth = getWidth();

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);

        // One extra column samples the end of the period, and lines run one pixel past the bottom
        // so the fill reaches the last row.
        int wSize = getWidth()  + 1;
        int hSize = getHeight() + 1;
        float[] datas = new float[wSize];

        // behind wave: one sine period across the width
        paint.setColor(behindWaveColor);
        int i = 0;
        for (i = 0; i < wSize; i++) {
            double value = i * angularFrequency;
            float y = (float) (centerY + waveAmplitude * Math.sin(value));
            float x = i;

            canvas.drawLine(x, y, x, hSize, paint);

            datas[i] = y;
        }


        // front wave: same curve shifted by a quarter of the width
        paint.setColor(frontWaveColor);
        // With width 200 the offset is 50, so column 0 of the front wave takes datas[50], the peak
        // of the behind wave; the modulo wraps indices back into the array.
        int offset = (int) (waveWidth / 4.0f);
        for (i = 0; i < wSize; i++) {
            float x = i;
            float y = datas[(i + offset) % wSize];
            canvas.drawLine(x,  y, x, hSize, paint);
        }

        // REPEAT lets horizontal translation wrap the wave. CLAMP repeats the empty top row above
        // and the filled bottom row below, so moving the water level keeps the area above clear
        // and the area below solid.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        wavePaint.setShader(waveShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showWave && waveShader != null) {
            // Restores the shader if an earlier draw with showWave false cleared it.
            if (wavePaint.getShader() == null) {
                wavePaint.setShader(waveShader);
            }

            // The bitmap was drawn with amplitude 0.05 × height, so this is the vertical scale:
            // amplitudeRatio 0.025 gives 0.5 and halves the wave height, pivoting on centerY so
            // the baseline stays put.
            float scaleRatio = amplitudeRatio / 0.05f;

            shaderMatrix.setScale(waveLengthRatio / 1.0f, scaleRatio, 0, centerY);
            // Width 200 and shift 0.5 move the wave 100 px right; height 100 and water level 0.7
            // give (0.5 − 0.7) × 100 = −20, lifting the water 20 px so it fills 70% of the height.
            shaderMatrix.postTranslate(waveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());
            waveShader.setLocalMatrix(shaderMatrix);


            float borderWidth = borderPaint == null ? 0.0f : borderPaint.getStrokeWidth();
            switch (shapeType) {
                case CIRCLE:
                    if (borderWidth > 0.0f) {
                        // The stroke is centred on the circle, so the radius is reduced by half
                        // the border width plus one pixel to keep it inside the view.
                        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f,
                                          (getWidth() - borderWidth) / 2.0f - 1.0f,
                                          borderPaint);
                    }

                    // The wave fill shrinks by the full border width so it sits inside the
                    // outline.
                    float radius = getWidth() / 2.0f - borderWidth;
                    canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, wavePaint);
                    break;

                case SQUARE:
                    if (borderWidth > 0) {
                        // Insetting by half the stroke width keeps the centred stroke within the
                        // view bounds.
                        float borderStart = borderWidth / 2.0f;
                        canvas.drawRect(borderStart,
                                        borderStart,
                                        getWidth()  - borderStart - 0.5f,
                                        getHeight() - borderStart - 0.5f,
                                        borderPaint);
                    }

                    canvas.drawRect(borderWidth,
                                    borderWidth,
                                    getWidth()  - borderWidth,
                                    getHeight() - borderWidth,
                                    wavePaint);
                    break;
            }

        } else {
            // When hidden, the shader is cleared and nothing is drawn; setShowWave does not
            // invalidate by itself.
            wavePaint.setShader(null);
        }
    }
}
