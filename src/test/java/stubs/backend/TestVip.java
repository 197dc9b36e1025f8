package stubs.backend;

/** Tests only: sets the VIP flag of a signed-up account in a running backend stand-in (its orders never do). */
public final class TestVip {
    public static void set(BackendServer backend, String phone, boolean vip) {
        synchronized (backend.lock) {
            backend.usersByPhone.get(phone).vip = vip;
            BackendServer.log("test: vip=" + vip + " for " + phone);
        }
    }
}
