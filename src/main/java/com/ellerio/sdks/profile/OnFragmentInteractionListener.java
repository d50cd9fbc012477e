/*
 * Marker interface that HomeFragment's host activity must implement, checked by the cast in
 * onAttach.
 */
package com.ellerio.sdks.profile;

public interface OnFragmentInteractionListener {
}
