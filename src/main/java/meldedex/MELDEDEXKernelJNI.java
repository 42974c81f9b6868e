package meldedex;

public final class MELDEDEXKernelJNI {

    // Loads the native library and initialises the kernel when the class is first used
    static {
        System.loadLibrary("eftposkernel");
        // Runs once, right after the library loads, so every native method below is called against
        // an initialised kernel.
        MELDEDEXKernelJNI.init();
    }

    // Initialises the native kernel
    public static native void init();

    // This is to get the kernels version-number
    public static native String version();

    // Creates and frees a native kernel context
    public static native long newContext();
    /**
     * Expects a pointer obtained from newContext.
     */
    public static native void free(long contextPtr);

    // Function to free a transaction
    public static native void freeTransaction(long transactionPtr);

    // Function to setup the kernel context
    public static native void setup(long contextPtr, byte[] type, byte[] data);
    
    // Transaction start entry to the JNI
    public static native byte[] start(long contextPtr, byte[] transactionType, byte[] amount, byte[] cashback, MELDEDEXKernelCallback jniCallback) throws IllegalArgumentException;

}
