/* Stand-in for afinal's HTTP client: the video player creates one and calls nothing on it. */
package net.tsz.afinal;

public class FinalHttp {
}
