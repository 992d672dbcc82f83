// Stand-in for Google Mobile Ads: the video controller that a native ad may offer.
package com.google.android.gms.ads;

public class VideoController {
}
