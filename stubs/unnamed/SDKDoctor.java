// Plain stand-in for the download SDK's self-check service (SDKDoctor), which cannot be had:
// SDKDoctorInitializer only creates it, and no member of it is called.
package unnamed;

public class SDKDoctor {
}
