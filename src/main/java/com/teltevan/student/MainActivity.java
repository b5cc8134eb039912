/*
 * Launches the app through Capacitor's BridgeActivity, inheriting everything and adding no
 * behavior.
 */
package com.teltevan.student;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
