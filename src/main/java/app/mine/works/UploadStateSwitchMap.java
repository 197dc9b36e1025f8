/*
 * Maps each LocalImgInfo.UploadState ordinal to a case number from 1 to 3 for switch statements,
 * built once at class initialization; any state not listed keeps 0, and a constant missing at
 * runtime is skipped without failing the whole table.
 */
package app.mine.works;

import com.yt.aispeed.data.entity.LocalImgInfo;

// Enum ordinal to switch-case index table
public abstract class UploadStateSwitchMap {
    public static final int[] $SwitchMap$com$yt$aispeed$data$entity$LocalImgInfo$UploadState;

    static {
        int[] stateMap = new int[LocalImgInfo.UploadState.values().length];
        try {
            stateMap[LocalImgInfo.UploadState.UPLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            stateMap[LocalImgInfo.UploadState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            stateMap[LocalImgInfo.UploadState.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$yt$aispeed$data$entity$LocalImgInfo$UploadState = stateMap;
    }
}
