package com.melredor.app.activity

/** A web page with its title on the toolbar ("title" and "url" extras). */
class WebToolBarActivity : AuthActivity()
