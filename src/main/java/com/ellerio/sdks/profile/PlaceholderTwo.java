/*
 * Declares a second empty package-private class, also without members.
 */
package com.ellerio.sdks.profile;

class PlaceholderTwo{
}
