package com.melredor.app.activity

/** A sub-material's products ("title" and "id" extras), shown as HomeGoodsActivity shows them. */
class HomeGoodsChildActivity : HomeGoodsActivity()
