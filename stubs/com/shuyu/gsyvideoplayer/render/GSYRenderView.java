// Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer): the view the video is drawn on, a TextureView or a
// SurfaceView after GSYVideoType.getRenderType(), scaled after GSYVideoType.getShowType(); it reports its Surface.
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class GSYRenderView {

    /** What the render view tells its player. */
    public interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceSizeChanged(Surface surface, int width, int height);

        boolean onSurfaceDestroyed(Surface surface);

        void onSurfaceUpdated(Surface surface);
    }

    private final View showView;
    private int videoWidth;
    private int videoHeight;

    public GSYRenderView(Context context, SurfaceListener listener) {
        if (GSYVideoType.getRenderType() == GSYVideoType.TEXTURE) {
            TextureView textureView = new ScaledTextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                private Surface surface;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    surface = new Surface(texture);
                    listener.onSurfaceAvailable(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                    listener.onSurfaceSizeChanged(surface, width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    return listener.onSurfaceDestroyed(surface);
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                    listener.onSurfaceUpdated(surface);
                }
            });
            showView = textureView;
        } else {
            // GLSURFACE also falls into this branch and gets a plain SurfaceView in this stub,
            // unlike the library, which draws that render type on its own OpenGL view.
            SurfaceView surfaceView = new ScaledSurfaceView(context);
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    listener.onSurfaceAvailable(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    listener.onSurfaceSizeChanged(holder.getSurface(), width, height);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    listener.onSurfaceDestroyed(holder.getSurface());
                }
            });
            showView = surfaceView;
        }
    }

    public View getShowView() {
        return showView;
    }

    public void addTo(ViewGroup container) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        container.addView(showView, 0, params);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        showView.requestLayout();
    }

    int[] measure(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int type = GSYVideoType.getShowType();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0
                || type == GSYVideoType.SCREEN_MATCH_FULL) {
            return new int[]{width, height};
        }
        float ratio = videoWidth / (float) videoHeight;
        if (type == GSYVideoType.SCREEN_TYPE_16_9) ratio = 16f / 9f;
        if (type == GSYVideoType.SCREEN_TYPE_4_3) ratio = 4f / 3f;
        boolean wider = width / (float) height > ratio;
        boolean fill = type == GSYVideoType.SCREEN_TYPE_FULL;
        if (wider != fill) {
            return new int[]{Math.round(height * ratio), height};
        }
        return new int[]{width, Math.round(width / ratio)};
    }

    private final class ScaledTextureView extends TextureView {
        ScaledTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int[] size = GSYRenderView.this.measure(widthSpec, heightSpec);
            setMeasuredDimension(size[0], size[1]);
        }
    }

    private final class ScaledSurfaceView extends SurfaceView {
        ScaledSurfaceView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int[] size = GSYRenderView.this.measure(widthSpec, heightSpec);
            setMeasuredDimension(size[0], size[1]);
        }
    }
}
