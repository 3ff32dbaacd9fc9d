/*
 * Starts the stand-ins the app runs against: the cloud service (CloudServer, port 18089) and one
 * Wi-Fi module in SmartLink mode (DeviceStub, UDP port 49000, reporting the spare device's MAC).
 * Runs until killed.
 */
package cloudstub;

public class StubMain {
    static final String SPARE_DEVICE = "ACCF23000004";

    public static void main(String[] args) throws Exception {
        new CloudServer(18089).start();
        System.out.println("[cloud] listening on http://127.0.0.1:18089/");
        new DeviceStub(SPARE_DEVICE, 49000).start();
        System.out.println("[device] SmartLink module " + SPARE_DEVICE + " listening on udp 127.0.0.1:49000");
        Thread.currentThread().join();
    }
}
