/*
 * Lists the plain files of one directory and turns those that pass the current ScanConfig into
 * MediaItem objects, which can then be wrapped as a MediaFolder. scanDirectory applies filters in
 * this order: type, extension whitelist, special format, size and then duration. For each kept
 * file it reads width, height and duration and derives an id from a hash of the path.
 * buildFolderInfo calls scanDirectory, sorts the items and takes the folder details from the first
 * one.
 */
package media.scan;

import utils.DeviceUtils;
import util.HashUtils;
import util.ListSorter;
import util.ViewUtils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import config.ConfigManager;
import config.FileTypeChecker;
import app.mime.MediaTypes;
import config.ScanConfig;
import media.MediaFolder;
import media.MediaItem;
import media.MediaMetadata;

public final class FileScanner {

    /**
     * Returns null for a null or empty path, an empty list when the directory is missing or cannot
     * be listed, and otherwise only the files that pass every filter below.
     */
    public static ArrayList<MediaItem> scanDirectory(Context context, String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        File dir = new File(dirPath);
        if (dir.exists()) {
            // Only non-directory entries are kept, and subfolders are not descended into.
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return !pathname.isDirectory();
                }
            });
            // listFiles returns null on an I/O error or when the path is not a directory, so the
            // caller gets an empty list rather than null.
            if (files == null) {
                return mediaItems;
            }
            ScanConfig scanConfig = ConfigManager.getInstance().getConfig();
            // Stays null when MD5 is unavailable, which switches ids to the modification-time
            // fallback below.
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            }catch (NoSuchAlgorithmException e){
                e.printStackTrace();
            }
            for (File file : files) {
                String filePath = file.getAbsolutePath();
                String fileExtension = ViewUtils.getFileExtension(filePath);
                // mediaType picks which category check runs; if it matches none of the three,
                // files of any extension get past this block.
                if (scanConfig.mediaType == MediaTypes.image()) {
                    if (!FileTypeChecker.isImage(fileExtension)) {
                        continue;
                    }
                    // A null or empty whitelist accepts every extension of the category; a
                    // non-empty one drops any extension not listed in it.
                    if (scanConfig.imageExtensions != null && scanConfig.imageExtensions.size() > 0) {
                        if (!scanConfig.imageExtensions.contains(fileExtension)) {
                            continue;
                        }
                    }
                } else if (scanConfig.mediaType == MediaTypes.video()) {
                    if (!FileTypeChecker.isVideo(fileExtension)) {
                        continue;
                    }
                    if (scanConfig.videoExtensions != null && scanConfig.videoExtensions.size() > 0) {
                        if (!scanConfig.videoExtensions.contains(fileExtension)) {
                            continue;
                        }
                    }
                } else if (scanConfig.mediaType == MediaTypes.audio()) {
                    if (!FileTypeChecker.isAudio(fileExtension)) {
                        continue;
                    }
                    if (scanConfig.audioExtensions != null && scanConfig.audioExtensions.size() > 0) {
                        if (!scanConfig.audioExtensions.contains(fileExtension)) {
                            continue;
                        }
                    }
                }
                // Special formats are dropped unless the config opts in, whatever the media type.
                if (!scanConfig.includeSpecialFormat) {
                    if (FileTypeChecker.isSpecialFormat(fileExtension)) {
                        continue;
                    }
                }
                String path = file.getAbsolutePath();
                long size = file.length();
                long createTime = 0;
                // Zero-length files are skipped without a trace, and so are files deleted since
                // listing, because File.length returns 0 for a missing file.
                if (size > 0) {
                    // id is derived from the MD5 of the path, falling back to the modification time
                    if(messageDigest != null){
                        // digest() resets the shared MessageDigest, so each path is hashed on its
                        // own, with no input left over from the previous file.
                        messageDigest.update(path.getBytes());
                        // Signum 1 reads the 128-bit digest as a positive number, but longValue
                        // keeps only its low 64 bits, so the id can still be negative.
                        createTime = new BigInteger(1, messageDigest.digest()).longValue();
                    }
                    else {
                        // The fallback id is in whole seconds: a modification time of 5_432 ms
                        // gives 5, so files changed in the same second share an id.
                        createTime = file.lastModified() / 1000;
                    }
                    // Every item of one scan gets this same folder id, since it depends only on
                    // the directory's name and not on its full path.
                    long folderId = HashUtils.toLong(dir.getName().hashCode());
                    // Integer division drops the milliseconds, giving whole seconds.
                    long modifyTime = file.lastModified() / 1000;
                    int width = 0;
                    int height = 0;
                    long duration = 0;
                    // The metadata reader is chosen by the file's own extension, not by
                    // scanConfig.mediaType; anything that is neither video nor audio is read as an
                    // image.
                    if (FileTypeChecker.isVideo(fileExtension)) {
                        MediaMetadata mediaMetadata = ViewUtils.getVideoMetadata(context, path);
                        width = mediaMetadata.getWidth();
                        height = mediaMetadata.getHeight();
                        duration = mediaMetadata.getDuration();
                    }else if (FileTypeChecker.isAudio(fileExtension)) {
                        MediaMetadata mediaMetadata = ViewUtils.getAudioMetadata(context, path);
                        width = mediaMetadata.getWidth();
                        height = mediaMetadata.getHeight();
                        duration = mediaMetadata.getDuration();
                    } else {
                        MediaMetadata mediaMetadata = ViewUtils.getImageMetadata(context, path);
                        width = mediaMetadata.getWidth();
                        height = mediaMetadata.getHeight();
                        duration = 0;
                    }

                    // Duration limits apply only to video and audio, and a limit of zero or less
                    // counts as unset; with minDuration 1000 and maxDuration 0, a duration of 1500
                    // is kept and 800 is dropped.
                    if (FileTypeChecker.isVideo(fileExtension) || FileTypeChecker.isAudio(fileExtension)) {
                        if (scanConfig.minDuration > 0) {
                            if (duration < scanConfig.minDuration) {
                                continue;
                            }
                        }
                        if (scanConfig.maxDuration > 0) {
                            if (duration > scanConfig.maxDuration) {
                                continue;
                            }
                        }
                        // Video or audio with no readable duration is dropped even when no limits
                        // are set.
                        if (duration == 0) {
                            continue;
                        }
                    }
                    MediaItem mediaItem = MediaItem.create();
                    // The id is the path hash or the seconds fallback computed above, not a
                    // creation time.
                    mediaItem.setId(createTime);
                    mediaItem.setPath(path);
                    mediaItem.setRealPath(path);
                    mediaItem.setFileName(file.getName());
                    mediaItem.setParentFolderName(dir.getName());
                    mediaItem.setDuration(duration);
                    // The item records the configured media type, not the type its extension
                    // implies.
                    mediaItem.setMediaType(scanConfig.mediaType);
                    mediaItem.setExtension(fileExtension);
                    mediaItem.setWidth(width);
                    mediaItem.setHeight(height);
                    mediaItem.setSize(size);
                    mediaItem.setFolderId(folderId);
                    mediaItem.setModifiedTime(modifyTime);
                    // sandboxPath is set only on Android Q or later; earlier versions get null.
                    mediaItem.setSandboxPath(DeviceUtils.isAndroidQOrLater() ? path : null);
                    mediaItems.add(mediaItem);
                }

            }
        }
        return mediaItems;
    }

    /**
     * Returns null when the scan yields null or no items; otherwise it returns a folder whose
     * cover path, extension, name and id come from the first item after sorting.
     */
    public static MediaFolder buildFolderInfo(Context context, String dirPath) {
        MediaFolder mediaFolder = null;
        ArrayList<MediaItem> mediaItems = FileScanner.scanDirectory(context, dirPath);
        if (mediaItems != null && mediaItems.size() > 0) {
            // Sorting has to happen before index 0 is read, since that item becomes the folder's
            // cover; ListSorter decides the order.
            ListSorter.sort(mediaItems);
            MediaItem firstMediaItem = mediaItems.get(0);
            mediaFolder = new MediaFolder();
            mediaFolder.setFirstPath(firstMediaItem.getPath());
            mediaFolder.setFirstExtension(firstMediaItem.getExtension());
            mediaFolder.setName(firstMediaItem.getParentFolderName());
            mediaFolder.setFolderId(firstMediaItem.getFolderId());
            // The count is the number of items that passed every filter, not the number of files
            // in the directory.
            mediaFolder.setItemCount(mediaItems.size());
            mediaFolder.setItems(mediaItems);
        }
        return mediaFolder;
    }

}
