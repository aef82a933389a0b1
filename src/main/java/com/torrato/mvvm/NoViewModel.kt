package com.torrato.mvvm

import android.app.Application

/**
 * 无ViewModel
 */
class NoViewModel(application: Application) : BaseViewModel<BaseModel>(application)
