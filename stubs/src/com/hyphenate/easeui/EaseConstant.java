// Stand-in for the EaseUI kit's EaseConstant (part of the Hyphenate chat UI kit, not available here); the app's
// Constant only extends it.
package com.hyphenate.easeui;

public class EaseConstant {
}
