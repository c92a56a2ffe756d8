// Stand-in for the device's EGL 1.0 (Android's calls native code that the JVM lacks): only the
// members that libGDX and GLSurfaceView call, answered by EGLContext's stand-in.
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    int EGL_SUCCESS = 0x3000;
    Object EGL_DEFAULT_DISPLAY = null;
    EGLDisplay EGL_NO_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = null;
    EGLSurface EGL_NO_SURFACE = null;

    EGLDisplay eglGetDisplay(Object display);

    boolean eglInitialize(EGLDisplay display, int[] version);

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int size, int[] numConfig);

    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribList);

    EGLContext eglGetCurrentContext();

    int eglGetError();

    boolean eglTerminate(EGLDisplay display);
}
