/*
 * Keeps one device id stable across app data resets by mirroring it between the dev_did entry in
 * the app's dev_info preferences and a config.dat file in the shared Documents/box_config
 * directory. getDeviceInfo reads the preference and, only when it is empty, creates an id with
 * BISDK.genDid and reconciles it with the file: an id already in the file wins, otherwise the file
 * is created with the new id. ensureDeviceId runs the same reconciliation for an id that is
 * already stored. File access goes through ensureUUID, which swallows failures and falls back to
 * the id it was given; ensureUUID_Q does a similar lookup through MediaStore.
 */
package org.cocos2dx.javascript.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class DeviceInfoUtils {
    private static final
    String TAG = "DeviceInfoUtils";

    private static final String TEMP_FILE_NAME = "config.dat";
    /**
     * A SQL LIKE pattern in which % matches any run of characters, so it matches config.dat and
     * also renamed copies such as "config (1).dat".
     */
    private static final String FILE_NAME_QUERY = "config%.dat%";
    private static final String TEMP_DIR = "box_config";
    private static final String TEMP_FILE_NAME_MIME_TYPE = "application/octet-stream";


    /**
     * SharedPreferences(手机) -> 生成 -> 文件（外部）-> 存储
     */
    public static String getDeviceInfo(Context context) {
        SharedPreferences pref = context.getSharedPreferences("dev_info", Context.MODE_PRIVATE);
        String deviceId = pref.getString("dev_did", null);
        // A new id is generated only when the preference is missing or empty; otherwise the stored
        // id is returned without touching the file.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = BISDK.genDid();
            // If the shared file already holds an id, for example from before the app data was
            // cleared, that id replaces the freshly generated one.
            deviceId = ensureUUID(context, deviceId);
            pref.edit()
                    .putString("dev_did", deviceId)
                    .apply();
        }
        return deviceId;
    }

    public static final void ensureDeviceId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("dev_info", Context.MODE_PRIVATE);
        String deviceId = pref.getString("dev_did", null);
        // Returns early when nothing is stored, so no id is ever generated here; generation
        // happens only in getDeviceInfo.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Copies the file's id into the preferences, or recreates the file from the stored id if
        // the file has been deleted.
        deviceId = ensureUUID(context, deviceId);
        pref.edit()
                .putString("dev_did", deviceId)
                .apply();
    }


    private static String ensureUUID(Context context, String deviceUUID) {
        try {
            // Any exception from file access, such as a SecurityException without storage
            // permission, leaves the given id unchanged.
            deviceUUID = ensureUUID_P(context, deviceUUID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceUUID;
    }

    @SuppressLint("NewApi")
    private static String ensureUUID_Q(Context context, String deviceUUID) {
        // These lines only log the two storage permission states; nothing depends on them.
        Log.d(TAG, "read external permission:" + (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)));
        Log.d(TAG, "read external permission:" + (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        ContentResolver resolver = context.getContentResolver();

        String id = "";
        String select = MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?";
        String[] projection = {MediaStore.Files.FileColumns._ID};
        String[] selectionArgs = {FILE_NAME_QUERY};

        Uri uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        // Looks up shared files by display name, returning only their row id.
        Cursor result = resolver.query(uri, projection, select, selectionArgs, null);
        // Only the first matching row is read. When there is no match, a new document is inserted
        // holding the given id.
        if (result != null && result.moveToFirst()) {
            long _id = result.getLong(0);
            id = readMediaContent(context, _id);
        } else {
            //如果没获取到就存入文件
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.TITLE, TEMP_FILE_NAME);
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, TEMP_FILE_NAME_MIME_TYPE);
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, TEMP_FILE_NAME);
            values.put(MediaStore.Files.FileColumns.OWNER_PACKAGE_NAME, context.getPackageName());
            values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT);
            values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS
                    + File.separator + TEMP_DIR);
            uri = resolver.insert(uri, values);
            if (uri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = resolver.openOutputStream(uri);
                    if (outputStream != null) {
                        outputStream.write(deviceUUID.getBytes());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        if (result != null) {
            result.close();
        }
        // If nothing was read, including after a fresh insert, the caller's id is returned.
        return TextUtils.isEmpty(id) ? deviceUUID : id;
    }

    @SuppressLint("NewApi")
    private static final String readMediaContent(Context context, long id) {
        String id_1 = "";
        // Builds the content URI of one file by appending its row id to the external Files
        // collection.
        Uri fileUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id);
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getContentResolver().openInputStream(fileUri);
            if (inputStream != null) {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                // Only the first line is read. Any failure leaves the result empty, so the caller
                // falls back to its own id.
                id_1 = bufferedReader.readLine();
            }
        } catch (Exception e) {

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return id_1;
    }


    private final static String ensureUUID_P(Context context, String deviceUUID) {
        //通过ExternalStorage获取存储卡的路径
        String id = "";
        File configPath = null;
        // Both branches resolve a public Documents directory; before KitKat the directory name is
        // given as a literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            configPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        } else {
            configPath = Environment.getExternalStoragePublicDirectory("Documents");
        }
        File configsDir = new File(configPath, TEMP_DIR);
        if (!configsDir.exists()) {
            // A failed mkdirs is only logged. createNewFile then throws, and the exception is
            // caught below, so the given id is returned.
            if (!configsDir.mkdirs()) {
                Log.e(TAG, "文件夹创建失败: " + configsDir.getPath());
            }
        }
        //创建文件
        File configFile = new File(configsDir, TEMP_FILE_NAME);
        FileWriter fw = null;
        // A new file receives the given id, and id stays empty, so that same id is returned.
        if (!configFile.exists()) {
            try {
                //创建文件
                if (configFile.createNewFile()) {
                    fw = new FileWriter(configFile, false);
                    fw.write(deviceUUID);
                } else {
                    Log.e(TAG, "文件创建失败：" + configFile.getPath());
                }

            } catch (Exception e) {
                Log.e(TAG, "文件创建失败：" + configFile.getPath());
                e.printStackTrace();
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            FileReader fr = null;
            BufferedReader br = null;
            try {
                // 读取配置文件
                fr = new FileReader(configFile);
                br = new BufferedReader(fr);
                // An empty file makes readLine return null, so the given id is returned and the
                // file is left unchanged.
                id = br.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return TextUtils.isEmpty(id) ? deviceUUID : id;
    }
}
