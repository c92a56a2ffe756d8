// Stand-in for the device's EGL (Android's calls native code that the JVM lacks): a display with
// one OpenGL ES 2.0 config that makes no context, so GLSurfaceView's own GL thread stops and the
// renderer is driven by its caller with GLStandIn.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new EGL10() {
        public EGLDisplay eglGetDisplay(Object display) {
            return new EGLDisplay() {
            };
        }

        public boolean eglInitialize(EGLDisplay display, int[] version) {
            return true;
        }

        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int size,
                int[] numConfig) {
            if (configs != null && size > 0) {
                configs[0] = new EGLConfig() {
                };
            }
            numConfig[0] = 1;
            return true;
        }

        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            value[0] = 0;
            return true;
        }

        public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share,
                int[] attribList) {
            return EGL_NO_CONTEXT;
        }

        public EGLContext eglGetCurrentContext() {
            return EGL_NO_CONTEXT;
        }

        public int eglGetError() {
            return EGL_SUCCESS;
        }

        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    };

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
