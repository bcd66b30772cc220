/*
 * Shows a service information screen with the app's version and the versions of three downloaded
 * packages. Two intent extras decide whether a note switch is shown and how it starts.
 * readVersionInfo reads Info.json from OTA/<app>/current under AppConfig.filesDirPath. It returns
 * the version and build joined by a dot, or null on any failure.
 */
package jaltetix.com.einkbox;

import app.listeners.ButtonClickListener;

import ui.chip.CheckedChangeHandler;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrelix.domain.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RalrelixServiceActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isNew78 = getIntent().getBooleanExtra("isNew78",false);
        boolean i =getIntent().getBooleanExtra("isShowNoteTab",false);
        setContentView(R.layout.asset_box_setting_service_info_v2);
        LinearLayout parent = (LinearLayout)findViewById(R.id.serviceInfo);

        // Layouts without this view skip the whole block, so the note switch and its row are
        // looked up only when the view is present.
        if(findViewById(R.id.box_setting_android)!=null) {
            ((TextView) findViewById(R.id.box_setting_android)).setOnClickListener(new ButtonClickListener(this, 5));

            Switch boxSettingNote = (Switch) findViewById(R.id.box_setting_note);
            LinearLayout boxSettingNoteLayout = (LinearLayout) findViewById(R.id.box_setting_note_layout);
            if(isNew78) {
                boxSettingNoteLayout.setVisibility(View.VISIBLE);
                boxSettingNote.setChecked(i);
                // The listener is attached after setChecked, so the initial state taken from the
                // extra does not reach the handler.
                boxSettingNote.setOnCheckedChangeListener(new CheckedChangeHandler(this,1));
            }
        }


        //服务信息 start
        TextView appVersionInfo = (TextView)findViewById(R.id.appVersionInfo);
        TextView epubVersionInfo = (TextView)findViewById(R.id.epubVersionInfo);
        TextView ralrelixMyVersion = (TextView)findViewById(R.id.setting_device_my_version);
        TextView ralrelixBookshopVersion = (TextView)findViewById(R.id.setting_device_bookshop_version);

        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
            String versionName = packInfo.versionName;
            String versionCode = String.valueOf(packInfo.versionCode);
            // Example: version name 2.3 with code 45 shows as 2.3 (45). If the package lookup
            // fails, the label keeps its layout text.
            appVersionInfo.setText(versionName + " (" + versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A null result from a missing or unreadable file leaves the label empty.
        epubVersionInfo.setText(readVersionInfo("epub"));
        ralrelixMyVersion.setText(readVersionInfo("ralrelix_my"));
        ralrelixBookshopVersion.setText(readVersionInfo("bookshop"));
    }

    public static String readVersionInfo(String app){
        InputStream inputStream = null;
        try {
            File file = new File(AppConfig.filesDirPath+"/OTA/"+app+"/current/Info.json");
            inputStream = new FileInputStream(file);
            StringBuilder sb = new StringBuilder();
            // Reads in chunks of up to 10000 bytes while bytes are reported available, decoding
            // each chunk with the default charset.
            while (inputStream.available()>0){
                byte[] bytes = new byte[10000];
                int n = inputStream.read(bytes);
                if(n == -1)break;
                sb.append(new String(bytes, 0, n));
            }
            EInkReaderInfo i = (EInkReaderInfo) new Gson().fromJson(sb.toString(), EInkReaderInfo.class);
            // Example: version 1.2 and build 30 give 1.2.30.
            return i.getVersion()+"."+i.getBuild();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
