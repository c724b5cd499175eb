package app.core;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NativeBridgeTest {

    @Test
    public void theHandlerCannotStartWithoutItsNativeLibrary() {
        // no libbiz in this build: loading and starting fail as the class says
        assertThrows(UnsatisfiedLinkError.class, () -> NativeBridge.getInstance().loadNativeLibrary());
        assertThrows(UnsatisfiedLinkError.class, () -> NativeBridge.getInstance().startNativeHandler());
    }
}
