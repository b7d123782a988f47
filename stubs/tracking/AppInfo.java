// Stand-in for the analytics library's tracking-plan metadata (tracking.AppInfo), which is not served:
// keeps branch, source, version and version id.
package tracking;

public class AppInfo {
    private final String branch;
    private final String source;
    private final String version;
    private final String versionId;

    public AppInfo(String branch, String source, String version, String versionId) {
        this.branch = branch;
        this.source = source;
        this.version = version;
        this.versionId = versionId;
    }
}
