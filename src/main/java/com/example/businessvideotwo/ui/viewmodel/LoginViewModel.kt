package com.example.businessvideotwo.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Declares a login ViewModel with no state or behaviour of its own.
 */
class LoginViewModel : ViewModel()
