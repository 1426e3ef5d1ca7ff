package com.library.base.ui

import androidx.fragment.app.Fragment

/** Common base of the pages that MainActivity and MessageActivity switch between. */
abstract class BaseFragment : Fragment()
