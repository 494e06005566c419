/*
 * Abstract base class with no members; most chat use case implementations here extend it.
 */
package com.torvarex.domain.use_cases.base

abstract class BaseUseCase
