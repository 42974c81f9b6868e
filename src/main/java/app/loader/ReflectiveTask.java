/*
 * A thread that runs a public static no-argument method named by the class and method strings.
 * Before the call it records its thread id and reworks processResult with a bit mix and
 * ByteUtil.invokeIntMethod. Afterwards, on every path, it passes processResult through
 * ReflectiveHelper.callStatic and hands the result to PayloadLoader.removeByThreadId.
 */
package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveTask extends Thread {
    long threadId;
    int processResult;
    String className;
    String methodName;

    public ReflectiveTask(int processResult, String className, String methodName) {
        this.processResult = processResult;
        this.className = className;
        this.methodName = methodName;
    }

    private void runTarget() {
        try {
            threadId = Thread.currentThread().getId();
            int shifted = processResult << 7;
            // The left shift by 7 drops the top 7 bits of the value before the constants are mixed
            // in.
            processResult = (~shifted | 0x0CA85ABE) & (0xF357A541 | shifted);
            // getMethod finds only public methods, and this lookup has to happen before the names
            // are cleared.
            Method mainMethod = Class.forName(className).getMethod(methodName);
            // The name fields are blanked once the Method is held, so they no longer carry the
            // names during the call.
            className = "";
            methodName = "";
            processResult = ByteUtil.invokeIntMethod(processResult, threadId);
            mainMethod.invoke(null);
        } catch (InvocationTargetException targetException) {
            // The target's exception is rethrown unchecked; other failures, such as a missing
            // class, are ignored.
            SneakyThrow.sneakyThrow(targetException.getTargetException());
        } catch (Exception ignored) {
        } finally {
            // finally runs after success, after an ignored failure and during a rethrow, so the
            // removal always happens.
            processResult = ReflectiveHelper.callStatic(processResult, threadId);
            PayloadLoader.removeByThreadId(processResult);
        }
    }

    @Override
    public void run() {
        runTarget();
    }
}
