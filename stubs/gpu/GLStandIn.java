// Stand-in for the GPU's OpenGL ES 2.0 (none on the JVM): every call is accepted and draws
// nothing. Handles and other int results are 1, shaders compile and programs link, other queries
// answer 0 and glGetString "OpenGL ES 2.0". Hand it to AndroidGraphics.setGL20 and to the
// renderer's calls.
package gpu;

import com.badlogic.gdx.graphics.GL20;

import javax.microedition.khronos.opengles.GL10;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class GLStandIn {
    public static Object create() {
        return Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer) {
                        Object pname = args[args.length - 2];
                        IntBuffer params = (IntBuffer) args[args.length - 1];
                        boolean status = pname.equals(GL20.GL_COMPILE_STATUS) || pname.equals(GL20.GL_LINK_STATUS);
                        params.put(params.position(), status ? 1 : 0);
                    }
                    if (type == int.class) {
                        return 1;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    return type == String.class ? "OpenGL ES 2.0" : null;
                });
    }
}
