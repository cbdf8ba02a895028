/*
 * Exercises the Binder plumbing of IACheck. A Proxy wrapping a Stub must carry check results and
 * kill calls through to the Stub, and asInterface must return a local Stub itself. A proxy over a
 * Binder that handles none of the codes must fall back to the default implementation. That default
 * is static and can be set only once, so it is cleared after each test.
 */
package com.u2020.sdk.env.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IACheckTest {

    /** A remote check as a service would implement it. */
    static class Remote extends IACheck.Stub {
        /**
         * The value check returns, set by the test before each call.
         */
        boolean result;
        int kills;

        @Override
        public boolean check() {
            return result;
        }

        @Override
        public void kill() {
            kills++;
        }
    }

    @After
    public void clearDefault() {
        // The default is shared by every test and a second setDefaultImpl throws, so it must be
        // reset here.
        IACheck.Stub.Proxy.sDefaultImpl = null;
    }

    @Test
    public void proxyCarriesCheckAndKillToTheStub() throws Exception {
        Remote remote = new Remote();
        IACheck proxy = new IACheck.Stub.Proxy(remote);
        remote.result = true;
        assertTrue(proxy.check());
        remote.result = false;
        assertFalse(proxy.check());
        proxy.kill();
        assertEquals(1, remote.kills);
        // For a local Stub, asInterface hands back the same object, not a proxy.
        assertEquals(remote, IACheck.Stub.asInterface(remote));
    }

    @Test
    public void unhandledCodesFallBackToTheDefaultWhichIsSetOnce() throws Exception {
        Remote fallback = new Remote();
        fallback.result = true;
        assertTrue(IACheck.Stub.setDefaultImpl(fallback));
        // A plain Binder handles no IACheck codes, so both calls below go to the fallback.
        IACheck proxy = IACheck.Stub.asInterface(new Binder());
        assertTrue(proxy.check());
        proxy.kill();
        assertEquals(1, fallback.kills);
        // Once a default is set, setting another throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> IACheck.Stub.setDefaultImpl(new IACheck.Default()));
    }
}
