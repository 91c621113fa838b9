// Stand-in for XXPermissions' permission handler from Android 13 on (not served). Notifications and the media
// permissions become plain runtime permissions here (s.q, s.since), which q_2's checks then answer.
package com.hjq.permissions;

class r extends q_2 {
}
