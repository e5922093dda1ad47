package pl.sytarix.commonmobilereader;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "pl.sytarix.commonmobilereader.pro";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 5121101;
  public static final String VERSION_NAME = "5.11.111";
}
