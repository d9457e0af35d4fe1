// Stand-in for the PingAn face SDK (com.pingan.ai.face): detector settings.
package com.pingan.ai.face.control;

import java.util.Map;

public class LiveFaceConfig {
    public static class LiveFaceConfigBuilder {
        public LiveFaceConfigBuilder extensionMap(Map<String, String> extension) {
            return this;
        }

        public LiveFaceConfig build() {
            return new LiveFaceConfig();
        }
    }
}
