package com.melredor.app.bean

class Report {
    class OrderStatisticsListBean {
        var selfOrderNum: Int = 0
        var agentOrderNum: Int = 0
        var selfCommission: Double = 0.0
        var agentCommission: Double = 0.0
    }
}
