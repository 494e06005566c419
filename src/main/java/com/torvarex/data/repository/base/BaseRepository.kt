package com.torvarex.data.repository.base

/**
 * Shared supertype of the repositories that talk to the app's backend. Declares no members.
 */
abstract class BaseRepository
