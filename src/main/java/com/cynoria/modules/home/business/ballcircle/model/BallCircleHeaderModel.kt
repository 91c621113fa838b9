/*
 * Header response type reusing the shared ball-circle info fields unchanged.
 */
package com.cynoria.modules.home.business.ballcircle.model

import com.cynoria.modules.businesscommon.ballcircle.model.BallCircleInfoModel

class BallCircleHeaderModel : BallCircleInfoModel()
