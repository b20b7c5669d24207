/* Stand-in for Tencent's QQ SDK (not served here): a failed share. */
package com.tencent.tauth;

/**
 * No fields here, unlike the SDK's UiError, which carries errorCode and errorMessage.
 */
public class UiError {
}
