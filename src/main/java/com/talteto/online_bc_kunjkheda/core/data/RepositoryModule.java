/*
 * Tells Hilt which implementation to supply for each domain repository interface, for the whole
 * app's singleton component. Each @Binds method maps one interface to its Impl class, and Hilt
 * builds that class through its @Inject constructor. No instance-building code lives here.
 */
package com.talteto.online_bc_kunjkheda.core.data;

import com.talteto.online_bc_kunjkheda.core.data.repository.AuthRepositoryImpl;
import com.talteto.online_bc_kunjkheda.core.data.repository.ChatRepositoryImpl;
import com.talteto.online_bc_kunjkheda.core.data.repository.DiscoveryRepositoryImpl;
import com.talteto.online_bc_kunjkheda.core.data.repository.GroupRepositoryImpl;
import com.talteto.online_bc_kunjkheda.core.data.repository.MemberRepositoryImpl;
import com.talteto.online_bc_kunjkheda.core.data.repository.UserRepositoryImpl;
import com.talteto.online_bc_kunjkheda.core.domain.repository.AuthRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.ChatRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.DiscoveryRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.GroupRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.MemberRepository;
import com.talteto.online_bc_kunjkheda.core.domain.repository.UserRepository;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class RepositoryModule {
  @Binds
  abstract AuthRepository bindAuthRepository(AuthRepositoryImpl impl);

  @Binds
  abstract UserRepository bindUserRepository(UserRepositoryImpl impl);

  @Binds
  abstract GroupRepository bindGroupRepository(GroupRepositoryImpl impl);

  @Binds
  abstract MemberRepository bindMemberRepository(MemberRepositoryImpl impl);

  @Binds
  abstract ChatRepository bindChatRepository(ChatRepositoryImpl impl);

  @Binds
  abstract DiscoveryRepository bindDiscoveryRepository(DiscoveryRepositoryImpl impl);
}
