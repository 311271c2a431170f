/*
 * Reports the platform target through one static method that always returns the fixed string
 * "fabric".
 */
package architectury_inject_customnetherportals_common_4ff9108e064c4694bc8caf527eabede6_d32b811e5ee3246f005ef908fbffa1e06c8d917c98f68f24bc605c113e82d696customnetherportalscommon300devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "fabric";
    }
}
