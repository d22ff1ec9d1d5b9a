package bloodsugar.scanner.meter.thumb.fingerprint.checker.fitness.test.pressure.prank.detector;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
