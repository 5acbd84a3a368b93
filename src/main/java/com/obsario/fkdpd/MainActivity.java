/*
 * Re-exposes the shared game activity under this package, adding no behaviour.
 */
package com.obsario.fkdpd;

public class MainActivity extends com.tencent.tmgp.wbbuyu.MainActivity {
}
