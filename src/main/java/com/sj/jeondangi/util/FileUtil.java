/*
 * Builds and creates folder paths under external storage and under the app's internal files
 * directory. Each external-storage method appends the given path directly to the storage root, so
 * the path must start with the separator. It then calls mkdirs and checks exists, returning null,
 * or a fallback, when the folder still cannot be found.
 */
package com.sj.jeondangi.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;

public class FileUtil
{
    public final static String SEPARATOR = "/";

    //사용자 확인이 가능한 경로에서 폴더의 존재여부를 확인, 없다면 만든다.
    public static boolean isFolderOfSdExtra(String tmpFolderPath)
    {
        String sdcard_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File folder = new File(sdcard_path + tmpFolderPath);
        folder.mkdirs();

        // True when the folder exists after the attempt, whether it was just made or was already
        // there.
        return folder.exists();
    }

    /*
     *사용자 확인이 가능한 경로에서 폴더가 존재하고, 리스트가 있다면 해당 폴더의 풀패스를 돌려준다.
     *리스트의 갯수가 0이하면 폴더의 파일이 없는것이다. 그럴경우 null을 돌려준다.
     */
    public static String getFullFathOfSdExtraByList(String tmpFolderPath,
                                             FilenameFilter tmpFilenameFilter)
    {
        String returnValue;
        String sdcard_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();

        returnValue = sdcard_path + tmpFolderPath;
        File folder = new File(returnValue);
        folder.mkdirs();

        if (!folder.exists())
        {
            returnValue = null;
        } else
        {
            String[] nameArr = folder.list(tmpFilenameFilter);
            // A folder whose filter matches no names yields null, just like a missing folder, so a
            // non-null result means the folder holds at least one matching file.
            if (nameArr.length <= 0)
            {
                returnValue = null;
            }
        }

        return returnValue;
    }

    public static String getFullFathOfSdExtra(String tmpFolderPath)
    {
        String returnValue;

        String sdcard_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        returnValue = sdcard_path + tmpFolderPath;
        File folder = new File(returnValue);
        folder.mkdirs();

        if (!(folder.exists()))
        {
            returnValue = null;
        }

        return returnValue;
    }

    public static File getFileOfSdExtra(String tmpFolderPath,
                                        String tmpFullFileName)
    {
        File returnValue;
        String sdcard_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        String folderPath = sdcard_path + tmpFolderPath;
        File folder = new File(folderPath);
        folder.mkdirs();

        // When mkdirs fails, this falls back to creating each level separately. Either way the
        // File is returned without the file itself being created.
        if (!(folder.exists()))
        {
            returnValue = getFileOfSdExtraWithMkdir(tmpFolderPath,
                    tmpFullFileName);
        } else
        {
            returnValue = new File(folderPath, tmpFullFileName);
        }

        return returnValue;
    }

    private static File getFileOfSdExtraWithMkdir(String tmpFolderPath,
                                                  String tmpFullFileName)
    {
        File returnValue;
        File folder;
        String sdcard_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        String[] pathTempArr;

        // Splitting "/a/b" gives "", "a" and "b", so the loop builds root + "/", then root +
        // "/a/", then root + "/a/b/", calling mkdir on each. A level that fails is not reported,
        // and the File is still returned.
        pathTempArr = tmpFolderPath.split(SEPARATOR);
        for (int i = 0; i < pathTempArr.length; i++)
        {
            sdcard_path += pathTempArr[i] + SEPARATOR;
            folder = new File(sdcard_path);
            folder.mkdir();
        }
        returnValue = new File(sdcard_path, tmpFullFileName);

        return returnValue;
    }

    public static String getFullFathInApp(Context tmpContext, String tmpFloderPath)
    {
        String returnValue;

        returnValue = String.format("%s%s", tmpContext.getFilesDir().getAbsolutePath(), tmpFloderPath);
        File folder = new File(returnValue);

        // Only tries to create the folder when it is missing, and returns null when it still does
        // not exist afterwards.
        if (!(folder.exists()))
        {
            folder.mkdirs();

            if (!(folder.exists()))
                returnValue = null;
        }

        return returnValue;
    }
}
