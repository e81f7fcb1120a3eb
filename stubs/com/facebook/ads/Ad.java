// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt).
package com.facebook.ads;

public interface Ad {
}
