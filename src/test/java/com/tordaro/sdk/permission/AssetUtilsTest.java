/*
 * Checks that AssetUtils.getAssetPropConfig reads a properties file from the app's assets into a
 * map of strings, and returns null when the asset does not exist.
 */
package com.tordaro.sdk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetUtilsTest {

    @Test
    public void readsAssetPropertiesTrimmedAndMissingAssetGivesNull() {
        Map<String, String> config = AssetUtils.getAssetPropConfig(RuntimeEnvironment.getApplication(), "mzma_developer_config.properties");
        // Exactly two entries are expected, so the test asset must hold no other keys; the values
        // are compared exactly, with no surrounding spaces.
        assertEquals(2, config.size());
        assertEquals("https://example.com/protocol.html", config.get("protocol_guide_line"));
        assertEquals("1001", config.get("game_id"));

        // A missing asset gives null rather than an empty map, so callers must check for null.
        assertNull(AssetUtils.getAssetPropConfig(RuntimeEnvironment.getApplication(), "absent.properties"));
    }
}
