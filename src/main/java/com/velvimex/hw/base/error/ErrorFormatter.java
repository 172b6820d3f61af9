/*
 * Builds a display string for an ErrorInfo. A null error gives an empty string, and an error
 * without a module gives its toString. Otherwise the module letter and the numeric code select a
 * localized string resource, which is appended after the error's toString with a comma. Modules L,
 * C and P each have their own code table; I, V and any other module add nothing. Resources are
 * fetched through the application singleton, so formatting with a module works only after the
 * application's onCreate has set it.
 */
package com.velvimex.hw.base.error;

import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.stareyes.hw.R;

/**
 * Formats an error together with a readable description of its code.
 */
public class ErrorFormatter {

    /**
     * The result comes from nested decisions: a null check, a module check, then a switch on
     * getErrorCode for the module. Every path with a non-null module ends in buildMessage.
     */
    public static String formatError(ErrorInfo error) {
        String message;
        // Null input yields an empty string rather than the text null, so callers can display the
        // result without a check.
        if (null == error) {
            message = "";
        } else {
            // With no module there is no table to look in, so the plain toString is returned and
            // buildMessage is skipped.
            if (null == error.getErrorModule()) {
                message = error.toString();
            } else {
                // Stays empty when no case matches; buildMessage then returns only toString, with
                // no trailing comma.
                String errorDetails = "";
                // Module strings are compared case-sensitively with equals, so a lowercase letter
                // falls through every branch and adds no details.
                if (error.getErrorModule().equals("L")) {

                    // Module L codes map to recording, storage, picture, player, network and
                    // parameter messages. For example, an L error with code 8 appends
                    // kSDCardNospace after its toString.
                    switch (error.getErrorCode()) {
                        // 203 here gives kRecordNotConfigure, while the same number under module C
                        // gives kLoggedNumberReachedUpperLimit; the module picks the table before
                        // the code is looked at.
                        case 203:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kRecordNotConfigure);
                            break;
                        // Codes 7 and 8 both concern the SD card: 7 gives kSDcardUnusable and 8
                        // gives kSDCardNospace.
                        case 7:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kSDcardUnusable);
                            break;
                        // 4 and 6 are creation failures for a picture and a thumbnail, while 3 is
                        // the player's creation failure.
                        case 4:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPictureCreateError);
                            break;
                        case 3:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPlayerCreateError);
                            break;
                        case 8:
                            errorDetails = CustomApplication.getInstance()
                                    .getString(R.string.kSDCardNospace);
                            break;
                        case 6:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kThumbnailCreateError);
                            break;
                        // Code 1 gives kNoNetworkConnnect, the same text module P returns for
                        // 15300.
                        case 1:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNoNetworkConnnect);
                            break;
                        // 201 and 202 form a block with 203: playback exception and missing video
                        // file.
                        case 201:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPlaybackException);
                            break;
                        case 5:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNoURLError);
                            break;
                        // L code 2 gives kParamError, the same text P gives for 1002, whereas C's
                        // code 2 gives kRequestParamError.
                        case 2:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kParamError);
                            break;
                        case 202:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNoVideoFile);
                            break;
                        case 9:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNotEnoughMemory);
                            break;
                        // Code 10 maps to kUnkonwError, the same text C uses for code 1 and P for
                        // 1001.
                        case 10:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUnkonwError);
                            break;
                        // Any other L code leaves errorDetails empty, so only toString is shown.
                        default:
                            break;
                    }

                } else if (error.getErrorModule().equals("C")) {
                    // Module C maps request and response failures (51 to 56), account, password
                    // and licence states (112 to 115 and 200 to 266), existence checks on items
                    // (900 to 928) and a few single codes. No C code shares its case with L or P
                    // logic; only the numbers overlap.
                    switch (error.getErrorCode()) {
                        // Codes 1 and 2 give kUnkonwError and kRequestParamError; the same numbers
                        // are worded differently under L.
                        case 1:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUnkonwError);
                            break;
                        case 2:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kRequestParamError);
                            break;
                        // 51 to 56 run from bad request through HTTP status error, and each has
                        // its own resource.
                        case 51:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kBadRequest);
                            break;
                        case 52:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kResponseParamError);
                            break;
                        case 53:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kReceivDataTimeout);
                            break;
                        case 54:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kReceivDataFailed);
                            break;
                        case 55:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kSendDataFailed);
                            break;
                        case 56:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kHTTPStatusError);
                            break;
                        // 205 and 207 are listed before 203 and 201. Case order in a switch has no
                        // effect, because each value is matched exactly.
                        case 205:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kLinkDomainServerFailed);
                            break;
                        case 207:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUserExpired);
                            break;
                        case 203:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kLoggedNumberReachedUpperLimit);
                            break;
                        case 201:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUserNotExist);
                            break;
                        // The only case that reads getErrorDes. TextUtils.isEmpty treats null and
                        // empty alike, and either keeps just kPasswordError. Otherwise the
                        // description follows on a new line after kRemainingAttempts. For a
                        // description of 3, the details are kPasswordError, a newline, then
                        // kRemainingAttempts followed directly by 3 with no space.
                        case 214:
                            String ds = error.getErrorDes();
                            if (TextUtils.isEmpty(ds)) {
                                errorDetails = CustomApplication.getInstance().getString(
                                        R.string.kPasswordError);
                            } else {
                                errorDetails = CustomApplication.getInstance().getString(
                                        R.string.kPasswordError)
                                        + "\n"
                                        + CustomApplication.getInstance().getString(
                                                R.string.kRemainingAttempts) + ds;
                            }
                            break;
                        // 112 gives kAccountExistRisk; 113 and 114 are the user-right errors,
                        // kUserNoRight and kUserRightExpired.
                        case 112:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kAccountExistRisk);
                            break;
                        // 200 gives kLoginExpirePleaseRelogin, separate from 207's kUserExpired.
                        case 200:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kLoginExpirePleaseRelogin);
                            break;
                        case 113:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUserNoRight);
                            break;
                        case 114:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUserRightExpired);
                            break;
                        // 261 and 115 are the licence messages, not activated and expired; 262
                        // between them gives kClientIPLocked.
                        case 261:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kLicenseNotActivated);
                            break;
                        case 115:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kLicenseExpired);
                            break;
                        case 262:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kClientIPLocked);
                            break;
                        case 204:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUserExist);
                            break;
                        case 206:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUserBlocked);
                            break;
                        // 263 to 266 cover password expired, password reset, weak password and
                        // first login, each with its own resource.
                        case 263:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPasswordExpiredMsg);
                            break;
                        case 264:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPasswordResetMsg);
                            break;
                        case 266:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kFirstLoginTip);
                            break;
                        case 265:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPasswordNotStrongMsg);
                            break;
                        // 900 to 928 report that an area, device, camera, channel or view exists
                        // or is missing, plus the resources kSSNotExist and kSMSNotExist. For
                        // example, 912 gives kCameraNotExist and 913 gives kCameraExist.
                        case 901:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kAreaExist);
                            break;
                        case 914:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kChannelNotExist);
                            break;
                        case 900:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kAreaNotExist);
                            break;
                        case 903:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kMSPDeviceNoExist);
                            break;
                        case 902:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kAreaNameExist);
                            break;
                        case 926:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kViewNotExist);
                            break;
                        case 924:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kSSNotExist);
                            break;
                        case 923:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kSMSNotExist);
                            break;
                        case 912:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kCameraNotExist);
                            break;
                        case 913:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kCameraExist);
                            break;
                        case 927:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kViewExist);
                            break;
                        case 928:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kViewNameExist);
                            break;
                        // 1400 gives kPtzPermissionInsufficient.
                        case 1400:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPtzPermissionInsufficient);
                            break;
                        // 211, 212 and 215 are the verification-code errors: wrong code, timeout
                        // and failure to obtain one.
                        case 211:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kVerifyCodeError);
                            break;
                        case 212:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kVerifyCodeTimeOut);
                            break;
                        case 215:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kVerifyCodeGetFailed);
                            break;
                        // 20001 gives kTokenNotSupport.
                        case 20001:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kTokenNotSupport);
                            break;
                        // Unlisted C codes leave errorDetails empty.
                        default:
                            break;
                    }
                } else if (error.getErrorModule().equals("I")) {
                    // No extra details for this module.
                } else if (error.getErrorModule().equals("V")) {
                    // No extra details for this module.
                } else if (error.getErrorModule().equals("P")) {

                    // Module P maps stream, RTSP, device, storage and audio failures, and several
                    // codes share one message. Code 3 here gives kGetStreamFailed, not L's
                    // kPlayerCreateError.
                    switch (error.getErrorCode()) {
                        // 17 sets details to empty explicitly, so the result is just toString, the
                        // same as for an unlisted code.
                        case 17:
                            errorDetails = "";
                            break;
                        // 18 gives kRtspConnectServerFailed; the following four codes give a
                        // different RTSP message.
                        case 18:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kRtspConnectServerFailed);
                            break;
                        // 103, 104, 105 and 106 all give kRtspInteractiveFailed.
                        case 103:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kRtspInteractiveFailed);
                            break;
                        case 104:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kRtspInteractiveFailed);
                            break;
                        case 105:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kRtspInteractiveFailed);
                            break;
                        case 106:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kRtspInteractiveFailed);
                            break;
                        // 1001 and 1002 reuse the generic kUnkonwError and kParamError texts.
                        case 1001:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kUnkonwError);
                            break;
                        case 1002:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kParamError);
                            break;
                        // Codes from 40001 upward give device-side messages such as password,
                        // permission, channel and connection errors. 40001 reuses kPasswordError
                        // without the remaining-attempts suffix that C's 214 can add.
                        case 40001:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPasswordError);
                            break;
                        case 40002:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNoPermission);
                            break;
                        case 40004:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kChannelNotExist);
                            break;
                        case 40005:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kDeviceConnectNoMore);
                            break;
                        case 40007:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kConnectDeviceFail);
                            break;
                        case 40008:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kSendDataToDeviceFailed);
                            break;
                        case 40009:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kReceivDataDeviceFailed);
                            break;
                        case 40023:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNotSupported);
                            break;
                        // 40013 and 40014 give kNoPermissionAccessTheDevice and kCommandTimeout,
                        // distinct from 40002's plain kNoPermission.
                        case 40013:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNoPermissionAccessTheDevice);
                            break;
                        case 40014:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kCommandTimeout);
                            break;
                        case 40028:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kInsufficientDeviceResource);
                            break;
                        // 40024 gives kDeviceIsBusy and 40028, listed just above, gives
                        // kInsufficientDeviceResource.
                        case 40024:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kDeviceIsBusy);
                            break;
                        // 1007 gives kPlayFailed, while 15200 below gives kPlayRecordFailed.
                        case 1007:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPlayFailed);
                            break;
                        case 40031:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kAudioIsOccupied);
                            break;
                        // 15300 gives kNoNetworkConnnect, the same text as L's code 1.
                        case 15300:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kNoNetworkConnnect);
                            break;
                        case 15200:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kPlayRecordFailed);
                            break;
                        // 1008 and 15201 both give kStorageSpaceNotEnough.
                        case 1008:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kStorageSpaceNotEnough);
                            break;
                        case 15201:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kStorageSpaceNotEnough);
                            break;
                        // 15203 gives kSDcardUnusable, the same text as L's code 7.
                        case 15203:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kSDcardUnusable);
                            break;
                        // 3 and 8499 both give kGetStreamFailed.
                        case 3:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kGetStreamFailed);
                            break;
                        case 8499:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kGetStreamFailed);
                            break;
                        // 40054 and 40091 give the channel messages kChannelIsNotEncoded and
                        // kChannelNotOperation; 50302 gives kAudioFromateNotSupport.
                        case 40054:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kChannelIsNotEncoded);
                            break;
                        case 40091:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kChannelNotOperation);
                            break;
                        case 50302:
                            errorDetails = CustomApplication.getInstance().getString(
                                    R.string.kAudioFromateNotSupport);
                            break;
                        // Unlisted P codes leave errorDetails empty.
                        default:
                            break;
                    }
                }
                // Reached for every non-null module, including I, V and unknown ones, which pass
                // an empty details string and so get toString alone.
                message = buildMessage(error, errorDetails);
            }
        }
        return message;
    }

    /**
     * Joins the error's toString and the details with a comma only when the details are non-empty.
     * For example, toString X with details Y gives X,Y with no space, while empty details give
     * just X.
     */
    private static String buildMessage(ErrorInfo error, String errorDetails) {
        StringBuilder builder = new StringBuilder();
        builder.append(error.toString());
        if (!TextUtils.isEmpty(errorDetails)) {
            builder.append(",").append(errorDetails);
        }
        return builder.toString();
    }

}
