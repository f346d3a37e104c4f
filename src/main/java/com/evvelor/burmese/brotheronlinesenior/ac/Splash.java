/*
 * Shows a full-screen animated splash while it asks the server for the current app version through
 * Retrofit. A matching installed build goes on to LoginActivity. Otherwise an update dialog that
 * cannot be dismissed downloads the new APK with PRDownloader into the app's files directory and
 * passes it to the system installer. On Android O and later, it first sends the user to the
 * unknown-sources settings if install permission is missing, and the flow resumes in
 * onActivityResult. Each failure leads back to a dialog that cannot be dismissed, so the only ways
 * forward are a passing version check or an update.
 */
package com.evvelor.burmese.brotheronlinesenior.ac;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.evvelor.burmese.brotheronlinesenior.BuildConfig;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.VersionSatus;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.ui.login.LoginActivity;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash extends AppCompatActivity {
    /**
     * Set from the server reply just before showMDialog, and read by downloadNow, so a download
     * can only start after a reply that asked for an update.
     */
    private String DOWNLOAD_LINK;
    /**
     * downloadNow and installApkProgrammatically both join this name to getFilesDir, so they
     * resolve to the same file.
     */
    private String FILE_NAME = "senior.apk";
    private String FILE_BASE_PATH = "file://";
    private String MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * Appended to the application id to form the FileProvider authority; getUriForFile throws
     * IllegalArgumentException if no provider declares that authority.
     */
    private String PROVIDER_PATH = ".provider";
    ProgressBar pb_download;
    /**
     * Matched in onActivityResult to recognise the return from the unknown-sources settings
     * screen.
     */
    private int UNKNOWN_RESOURCE_INTENT_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // before setContentView()
        getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Read and connect timeouts of 30000 ms (30 s); the downloader must be initialised before
        // downloadNow calls PRDownloader.download.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);

        pb_download = findViewById(R.id.pb_download);


        ImageView ivLogo = findViewById(R.id.ivLogo);
        Glide.with(this)
                .asGif()
                .load(R.raw.bb)
                .into(ivLogo);
        checkVersionStatus();
    }

    private void checkVersionStatus() {
        ApiUtil.getApiRequest().versionStatus().enqueue(new Callback<VersionSatus>() {
            @Override
            public void onResponse(Call<VersionSatus> call, Response<VersionSatus> response) {

                System.out.println("Checking :::");
                if (response.isSuccessful()) {
                    System.out.println("Checking ::: ss");
                    // An HTTP success whose body reports a false status is treated like a failed
                    // request and offers a retry.
                    if (response.body().getStatus()) {
                        System.out.println("Checking ::: status");

                        // Only the first entry of the returned data is consulted.
                        Datum datum = response.body().getData().get(0);
                        // Both conditions must hold. Installed code 5 with name "1.4" against
                        // server code 4 and name "1.4" goes to login. Installed code 5 with name
                        // "1.5" against server code 5 and name "1.4" still forces the update,
                        // because the names differ.
                        if (BuildConfig.VERSION_CODE >= datum.getVersionCode() && BuildConfig.VERSION_NAME.equals(datum.getVersionName())) {
                            // Finishing the splash keeps back from login from returning here.
                            startActivity(new Intent(Splash.this, LoginActivity.class));
                            finish();
                        } else {
                            // Download link
                            DOWNLOAD_LINK = datum.getLink();
                            showMDialog();
                        }
                    } else {
                        // A bad reply and a missing connection show different messages, but both
                        // lead to the same retry dialog.
                        showRetryDialog("မှားယွင်းနေသည်။");
                    }
                } else {
                    showRetryDialog("မှားယွင်းနေသည်။");
                }
            }

            @Override
            public void onFailure(Call<VersionSatus> call, Throwable t) {
                showRetryDialog("အင်တာနက်မရှိပါ");
            }
        });
    }

    // The splash only moves on after a good answer, so a failed check offers to ask again.
    private void showRetryDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("အိုကေ", (dialog, which) -> checkVersionStatus());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * A single OK button and no cancel make the update mandatory; this same dialog is shown again
     * after a download error or a declined permission.
     */
    void showMDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update");
        builder.setMessage("Update အသစ်ရရှိနေပါသည်။ မဖြစ်မနေ ဒေါင်းလုပ်ချရန် လိုအပ်ပါသည်။");
        builder.setPositiveButton("အိုကေ", (dialog, which) -> {
            // The progress bar appears before the permission check, so it is already visible when
            // the download starts.
            pb_download.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = (new Intent(
                        "android.settings.MANAGE_UNKNOWN_APP_SOURCES"))
                        .setData(Uri.parse(String.format("package:%s", this.getPackageName())));
                // Without install permission, the settings screen for this package opens via a
                // "package:<name>" URI, and the download waits for onActivityResult.
                if (!this.getPackageManager().canRequestPackageInstalls()) {
                    startActivityForResult(intent, UNKNOWN_RESOURCE_INTENT_REQUEST_CODE);
                } else {
                    downloadNow();
                }
            } else {
                downloadNow();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    private void downloadNow() {
        // The file goes into the app's internal files directory under FILE_NAME, the same path the
        // installer step reads.
        PRDownloader.download(DOWNLOAD_LINK, getApplicationContext().getFilesDir().getAbsolutePath(), FILE_NAME)
                .build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        System.out.println("Download starting ::::");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        System.out.println("Download pause ::::");
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        System.out.println("Download cancel ::::");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        System.out.println("Download progress :::: " + progress.currentBytes);
                        // Multiplies before dividing to keep integer precision, e.g. 2,500,000 of
                        // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25 percent.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        pb_download.setProgress((int) progressPercent);
                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        System.out.println("Download complete ::::");
                        // The installer starts as soon as the file is complete, with no separate
                        // user step.
                        installApkProgrammatically();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        System.out.println("Download error ::::");
                        // The update dialog comes back, so its OK can start the download again.
                        showMDialog();
                    }

                });
    }

    private void installApkProgrammatically() {
        File apkFile = new File(getApplicationContext().getFilesDir().getAbsolutePath(), FILE_NAME);
        // This file URI is used only on the pre-N branch below.
        Uri apkUri = Uri.fromFile(apkFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri downloadedApk = FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + PROVIDER_PATH, apkFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Marks the APK as not coming from an unknown source.
            install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            install.setData(downloadedApk);
            startActivity(install);
        } else {
            // Before N, the raw file URI is given together with the APK MIME type so the package
            // installer handles it.
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            install.setDataAndType(apkUri, MIME_TYPE);
            startActivity(install);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Result result ::::");

        // Only the settings request is handled: OK starts the download, cancel shows the update
        // dialog again, and any other result code does nothing.
        if (requestCode == UNKNOWN_RESOURCE_INTENT_REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    System.out.println("Result ok ::::");
                    downloadNow();
                    break;
                case RESULT_CANCELED:
                    showMDialog();
                    break;
            }
        }
    }
}
