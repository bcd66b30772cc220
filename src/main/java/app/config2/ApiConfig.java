/*
 * Holds the service base address, app identity and API key, and builds from them the default HTTP
 * headers that requests send.
 */
package app.config2;

import com.ralrelix.domain.AppConfig;

public abstract class ApiConfig {
  public static  String baseUrl= "https://service.ebook.example/ipadservice3";
  public static String appCode  =   "bookapp";
  public static  String apiKey = "YOUR_API_KEY";
  /**
   * The array is built once at class initialization, so later reassigning apiKey or appCode does
   * not change these header values.
   */
  public static String[][] defaultHeaders={
      {"Content-type","application/json;charset=UTF-8"},
      {"Ralrelix-ES-API-Key",apiKey},
      {"Ralrelix-App-Version","3.0"},
      {"Ralrelix-App-Code",appCode},
      {"Ralrelix-App-Runtime","android"},
      {"Ralrelix-Build-Version",AppConfig.versionName},
      {"Ralrelix-Build-Number", Long.toString(AppConfig.buildNumber)}
    };
}
