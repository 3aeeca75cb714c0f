/*
 * Holds order counts and commissions split into self and agent, Serializable for intent extras.
 */
package com.melredor.app.bean

import java.io.Serializable

class Report {
    class OrderStatisticsListBean : Serializable {
        var selfOrderNum: Int = 0
        var agentOrderNum: Int = 0
        var selfCommission: Double = 0.0
        var agentCommission: Double = 0.0
    }
}
