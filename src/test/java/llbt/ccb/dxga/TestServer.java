/*
 * Starts one GovServer for all tests on a free port, via start(0), when the class loads, and
 * publishes its address in the dxga.server system property. onSetupApplicationState does nothing;
 * loading the class is enough.
 */
package llbt.ccb.dxga;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import govserver.GovServer;

/**
 * 测试共用的替身服务器。DataCenter 加载时只读一次 dxga.server，而 MyApplication 先于测试类的静态块运行，
 * 故由 Robolectric 在建应用之前调用本插件（META-INF/services 登记）：首次时在空闲端口启动并设该属性。
 * 测试取 TestServer.SERVER（如 smsCode）。
 */
public final class TestServer implements TestEnvironmentLifecyclePlugin {
    public static final GovServer SERVER = start();

    private static GovServer start() {
        try {
            GovServer server = new GovServer();
            server.start(0);
            System.setProperty("dxga.server", "http://127.0.0.1:" + server.port());
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onSetupApplicationState() {
    }
}
